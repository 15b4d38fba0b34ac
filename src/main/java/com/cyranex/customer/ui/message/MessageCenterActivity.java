/*
 * Shows the newest notification and the newest activity, each with a marker that appears when that
 * item's id is not among the stored read ids. initView loads the "read_id" preference into
 * mReadIds before starting both requests. Each response compares the id of its first item against
 * that list. Tapping a row opens the full list for a result, and onActivityResult hides the
 * matching marker on return.
 */
package com.cyranex.customer.ui.message;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MessageModel;
import com.cyranex.customer.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends SimpleActivity {
    @Bind(R.id.view_notification_read)
    View mViewNotificationRead;
    @Bind(R.id.tv_notification_content)
    TextView mTvNotificationContent;
    @Bind(R.id.tv_notification_time)
    TextView mTvNotificationTime;
    @Bind(R.id.view_activity_new)
    View mViewActivityNew;
    @Bind(R.id.tv_activity_content)
    TextView mTvActivityContent;
    @Bind(R.id.tv_activity_time)
    TextView mTvActivityTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Ids already read, taken from the "read_id" preference; empty when nothing is stored, and not
     * reloaded after initView.
     */
    private List<Integer> mReadIds = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("消息中心");
        initStatusBar();
        String readIdsJson = SPUtil.getString("read_id", "");
        // With no stored value the list stays an empty ArrayList, so any newest item counts as
        // unread.
        if (readIdsJson.length() != 0) {
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            // The stored text is a bracketed list such as "[3, 7]", in the form written by
            // ActivityActivity's onPause.
            mReadIds = new Gson().fromJson(readIdsJson, type);

        }
        // The two requests run independently and may finish in either order, since each touches
        // only its own row's views.
        getRecentNotification();
        getRecentActivity();
    }

    private void getRecentNotification() {
        // Only page 1 is requested and only its first element is used, so the newest item is taken
        // to be the first one the server returns.
        addSubscribe(NetworkRequest.getNotificationList(1).subscribeWith(new DarenObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(List<MessageModel> data, String msg) {
                if (data != null && !data.isEmpty()) {
                    // An unread newest id is also saved under "last_read_notification_id" before
                    // the marker is shown; an id already read just hides the marker.
                    if (!mReadIds.contains(data.get(0).getId())) {
                        SPUtil.putInt("last_read_notification_id", data.get(0).getId());
                        mViewNotificationRead.setVisibility(View.VISIBLE);
                    } else {
                        mViewNotificationRead.setVisibility(View.INVISIBLE);
                    }
                    mTvNotificationTime.setVisibility(View.VISIBLE);
                    mTvNotificationContent.setText(data.get(0).getMessage());
                    mTvNotificationTime.setText(data.get(0).getCreatedAt());
                } else {
                    mViewNotificationRead.setVisibility(View.INVISIBLE);
                    mTvNotificationTime.setVisibility(View.GONE);
                    mTvNotificationContent.setText("暂无新通知");
                }
            }

            @Override
            public void _onError(int status, String errorMsg) {
                showError(errorMsg);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the notification list; any other code, including 2 for the activity
        // list, hides the activity marker. The change is visual only, since mReadIds is not
        // reloaded here.
        if (requestCode == 1)
            mViewNotificationRead.setVisibility(View.INVISIBLE);
        else {
            mViewActivityNew.setVisibility(View.INVISIBLE);
        }
    }

    private void getRecentActivity() {
        addSubscribe(NetworkRequest.getActivityList(1).subscribeWith(new DarenObserver<List<MessageModel>>() {
            @Override
            public void onSuccess(List<MessageModel> data, String msg) {
                if (data != null && !data.isEmpty()) {
                    if (!mReadIds.contains(data.get(0).getId())) {
                        // Mirrors the notification branch but saves the id under
                        // "last_read_activity_id".
                        SPUtil.putInt("last_read_activity_id", data.get(0).getId());
                        mViewActivityNew.setVisibility(View.VISIBLE);
                    } else {
                        mViewActivityNew.setVisibility(View.INVISIBLE);
                    }
                    mTvActivityContent.setVisibility(View.VISIBLE);
                    mTvActivityContent.setText(data.get(0).getMessage());
                    mTvActivityTime.setText(data.get(0).getCreatedAt());
                } else {
                    // With nothing returned, the activity row is reset to its placeholder text and
                    // its marker and time are hidden.
                    mViewActivityNew.setVisibility(View.INVISIBLE);
                    mTvActivityTime.setVisibility(View.GONE);
                    mTvActivityContent.setText("暂无新活动");
                }
            }

            @Override
            public void _onError(int status, String errorMsg) {
                showError(errorMsg);
            }
        }));
    }

    @OnClick({R.id.fl_notification, R.id.fl_activity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_notification:
                // Request codes 1 and 2 set here are what onActivityResult uses to pick which
                // marker to hide.
                startActivityForResult(new Intent(this, NotificationActivity.class), 1);
                break;
            case R.id.fl_activity:
                startActivityForResult(new Intent(this, ActivityActivity.class), 2);
                break;
            default:
                break;
        }
    }
}
