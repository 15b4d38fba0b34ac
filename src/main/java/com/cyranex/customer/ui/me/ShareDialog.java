/*
 * Bottom-anchored, full-width dialog that shares an invite web page through the WeChat open SDK,
 * either to a chat or to the timeline. The SDK handle is created and registered when the dialog is
 * first created. Each share button dismisses the dialog and then builds and sends a webpage
 * message whose link ends with the stored invite token.
 */
package com.cyranex.customer.ui.me;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyranex.customer.R;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.utils.DensityUtil;
import com.cyranex.customer.utils.SPUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareDialog extends Dialog {
    private Context context;
    /**
     * Created in init(), so share() works only after onCreate has run; the buttons that call it
     * exist only from then on.
     */
    private IWXAPI wxApi;

    public ShareDialog(@NonNull Context mContext) {
        super(mContext, R.style.NormalDialogStyle);
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        // Creates the SDK handle and registers the same app id with it before any sendReq call in
        // share().
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        getWindow().setWindowAnimations(R.style.dialogAnimations);
        // Inflated without a parent because setContentView below attaches it to the dialog window.
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        content.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        content.findViewById(R.id.iv_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // 0 selects a chat share; any other value goes to the timeline, as mapped in
                // share().
                share(0);
            }
        });

        content.findViewById(R.id.iv_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                share(1);
            }
        });

        setCancelable(true);
        setContentView(content);
        // Window attributes are changed after setContentView: the dialog spans the full screen
        // width and is pinned to the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.getScreenWidth();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void share(int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The host depends on whether the Retrofit base URL equals the development URL. The token
        // is read via SPUtil with an empty default, which gives a link with an empty t parameter.
        webpage.webpageUrl = (RetrofitHelper.baseURL.equals(RetrofitHelper.URL_DEV) ? "https://staging-red.app.example/?t=" : "https://red.app.example/?t=")
                + SPUtil.getString("invite_token", "");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "点点达人邀你领红包";
        msg.description = "最高30元红包等你抢！";
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // type 0 maps to WXSceneSession; 1 or any other value maps to WXSceneTimeline.
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(req);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
