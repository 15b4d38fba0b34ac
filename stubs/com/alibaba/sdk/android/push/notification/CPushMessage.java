// Stand-in for the push service SDK's CPushMessage (com.alibaba.sdk.android.push.notification):
// a pass-through message as MessageReceiver.onMessage hands it over. Written from the app's
// callers only.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
