/*
 * Shows the signed-in user's profile (avatar, nickname, level, and WeChat and Alipay binding
 * state) from the shared user info held by DarenTempManager, re-reading it in onResume. All row
 * taps go through onViewClicked: some rows open other screens, the WeChat row sends an auth
 * request whose code returns through a BindWeChatEvent handled by onBindWeChatSuccess, and the
 * Alipay row fetches an auth string, runs the Alipay auth, parses its result and calls the bind
 * endpoint. Changing the avatar runs the picture selector, then onActivityResult with request code
 * 21, Luban compression, an STS token fetch, and finally headPic, which uploads to OSS and takes
 * the new URL from the server callback. Each chain shows a loading indicator at its start and
 * dismisses it at its ends.
 */
package com.cyranex.customer.ui.me;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alipay.sdk.app.AuthTask;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.event.BindWeChatEvent;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.RetrofitHelper;
import com.cyranex.customer.http.response.CallbackModel;
import com.cyranex.customer.http.response.GetAliAuthResponse;
import com.cyranex.customer.http.response.TokenResponse;
import com.cyranex.customer.utils.EncryptUtils;
import com.cyranex.customer.utils.GlideUtil;
import com.cyranex.customer.utils.LogUtil;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends SimpleActivity {
    /**
     * The binder fills these fields and nulls them on unbind, so they are only valid while the
     * layout is bound.
     */
    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.top_content_id)
    RelativeLayout mTopContentId;
    @Bind(R.id.total_title_id)
    RelativeLayout mTotalTitleId;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @Bind(R.id.ll_avatar)
    LinearLayout mLlAvatar;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.ll_nickname)
    LinearLayout mLlNickname;
    @Bind(R.id.tv_password)
    TextView mTvPassword;
    @Bind(R.id.ll_password)
    LinearLayout mLlPassword;
    @Bind(R.id.tv_weixin)
    TextView mTvWeixin;
    @Bind(R.id.ll_weixin)
    LinearLayout mLlWeixin;
    @Bind(R.id.tv_alipay)
    TextView mTvAlipay;
    @Bind(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    /**
     * Replaced each time the WeChat row is tapped while the account is unbound.
     */
    private IWXAPI mWxApi;

    @Override
    protected void initView() {
        initStatusBar();
        setTitle("个人信息");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    /**
     * Dispatches on the clicked view's id; all seven ids listed here are also wired by the
     * binder's listeners.
     */
    @OnClick({R.id.iv_back, R.id.ll_avatar, R.id.ll_nickname, R.id.ll_password,
            R.id.ll_weixin, R.id.ll_alipay, R.id.ll_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Request code 21 must match the check in onActivityResult; the selector is asked for
            // a 200 by 200 crop at a 1:1 ratio.
            case R.id.ll_avatar:
                //选择相册图片
                PictureSelector
                        .create(this, 21)
                        .selectPicture(true, 200, 200, 1, 1);
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(UserInfoActivity.this, RenameActivity.class));
                break;
            case R.id.ll_password:
                startActivity(new Intent(UserInfoActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.ll_weixin:
                // A flag value of 1 means already bound, so the tap does nothing; the Alipay row
                // below uses the same guard.
                if (DarenTempManager.getUserInfo().getWxpay() == 1) {
                    return;
                }
                // The app is registered under the same id passed to createWXAPI before sending;
                // sendReq only hands off to WeChat, and the returned code is handled later in
                // onBindWeChatSuccess.
                mWxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
                mWxApi.registerApp("WECHAT_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                mWxApi.sendReq(req);
                break;
            case R.id.ll_alipay:
                if (DarenTempManager.getUserInfo().getAlipay() == 1) {
                    return;
                }
                // The indicator covers the auth-string fetch and is dismissed in both callbacks
                // before the Alipay auth runs.
                showLoading();
                addSubscribe(NetworkRequest.getAliAuthString().subscribeWith
                        (new DarenObserver<GetAliAuthResponse>() {
                            @Override
                            public void onSuccess(GetAliAuthResponse data, String msg) {
                                dismissLoading();
                                AuthTask authTask = new AuthTask(UserInfoActivity.this);
                                // The returned map is read for resultStatus, and on success for
                                // result.
                                Map<String, String> result = authTask.authV2(data.getInfoStr(), true);
                                LogUtil.info("pay", "resultStatus=" + result.get("resultStatus"));
                                String resultStatus = result.get("resultStatus");

                                // Only status 9000 leads to binding; for any other status nothing
                                // else happens, and the loading indicator is already dismissed.
                                switch (resultStatus) {
                                    // 代表成功
                                    case "9000":
                                        String alipay_open_id = "";
                                        String user_id = "";
                                        String auth_code = "";
                                        String target_id = "";
                                        String authResult = result.get("result");
                                        // result is an ampersand-joined list of key=value pairs;
                                        // for "auth_code=ab&user_id=12", auth_code becomes "ab"
                                        // and user_id becomes "12". Keys that are not present stay
                                        // "", and a value keeps everything after its first "=".
                                        String[] split_result = authResult.split("&");
                                        for (String result_value : split_result) {
                                            if (result_value.startsWith("alipay_open_id")) {
                                                alipay_open_id = result_value.substring(result_value.indexOf("=") + 1);
                                            }
                                            if (result_value.startsWith("user_id")) {
                                                user_id = result_value.substring(result_value.indexOf("=") + 1);
                                            }
                                            if (result_value.startsWith("auth_code")) {
                                                auth_code = result_value.substring(result_value.indexOf("=") + 1);
                                            }
                                            if (result_value.startsWith("target_id")) {
                                                target_id = result_value.substring(result_value.indexOf("=") + 1);
                                            }
                                        }
                                        // A second indicator covers the bind call, because the
                                        // first one was dismissed before the auth ran.
                                        showLoading();
                                        addSubscribe(NetworkRequest.bindAliPay(auth_code, user_id,
                                                target_id, alipay_open_id).subscribeWith(new DarenObserver<String>() {
                                            @Override
                                            public void onSuccess(String data, String msg) {
                                                dismissLoading();
                                                showMessage("绑定成功");
                                                // Updating the shared flag keeps onResume and the
                                                // guard on this row consistent with the new binding.
                                                DarenTempManager.getUserInfo().setAlipay(1);
                                                mTvAlipay.setText("已绑定");
                                            }

                                            @Override
                                            public void _onError(int code, String msg) {
                                                dismissLoading();
                                                showMessage("绑定失败");
                                            }
                                        }));
                                        break;
                                }
                            }

                            @Override
                            public void _onError(int code, String msg) {
                                dismissLoading();
                                showError(msg);
                            }
                        }));
                break;
            case R.id.ll_level:
                startActivity(new Intent(this, MyLevelActivity.class));
                break;
        }
    }

    /**
     * Re-read on every return to the foreground, so edits made on screens opened from here appear
     * once they update the shared user info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GlideUtil.loadImage(mIvAvatar, DarenTempManager.getUserInfo().getAvatar());
        mTvNickname.setText(DarenTempManager.getUserInfo().getNickname());
        // A level of 3, for example, is shown as "Lv.3".
        mTvLevel.setText("Lv." + DarenTempManager.getUserInfo().getLevel());
        // Only a flag value of 1 shows the bound label; any other value shows the unbound one.
        if (DarenTempManager.getUserInfo().getWxpay() == 1) {
            mTvWeixin.setText("已绑定");
        } else {
            mTvWeixin.setText("未绑定");
        }

        if (DarenTempManager.getUserInfo().getAlipay() == 1) {
            mTvAlipay.setText("已绑定");
        } else {
            mTvAlipay.setText("未绑定");
        }
    }

    /**
     * Runs on the main thread, so the success callback can update mTvWeixin; the event carries the
     * code from the WeChat auth request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWeChatSuccess(BindWeChatEvent event) {
        showLoading();
        addSubscribe(NetworkRequest.bindWeChat(event.getCode()).subscribeWith(new DarenObserver<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                dismissLoading();
                showMessage("绑定成功");
                // The flag is set locally after the server confirms, which also disables further
                // taps on the WeChat row.
                DarenTempManager.getUserInfo().setWxpay(1);
                mTvWeixin.setText("已绑定");
            }

            @Override
            public void _onError(int code, String msg) {
                dismissLoading();
                showError(msg);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 21 is handled; null data returns before
        // showLoading, so no indicator is left open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 21) {
                if (data == null) {
                    return;
                }
                showLoading();
                String picPath = data.getStringExtra("image_Path");
                // Luban writes its output into Const.AVATAR_FILE_PATH and leaves images of 100 KB
                // or less uncompressed.
                Luban.with(this)
                        .load(picPath)
                        .ignoreBy(100)
                        .setTargetDir(Const.AVATAR_FILE_PATH)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // Creates the target directory before compression writes into it.
                                File dirFile = new File(Const.AVATAR_FILE_PATH);
                                if (!dirFile.exists()) {
                                    dirFile.mkdirs();
                                }
                            }

                            @Override
                            public void onSuccess(final File file) {
                                // The STS token is fetched only after compression has produced the
                                // file to upload.
                                addSubscribe(NetworkRequest.getSTSToken().subscribeWith
                                        (new DarenObserver<TokenResponse>() {
                                            @Override
                                            public void onSuccess(TokenResponse data, String msg) {
                                                // headPic takes over from here and dismisses the
                                                // loading indicator on both upload outcomes.
                                                headPic(data, file.getAbsolutePath());
                                            }

                                            @Override
                                            public void _onError(int code, String msg) {
                                                // A token failure only dismisses the indicator and
                                                // shows no message.
                                                dismissLoading();
                                            }
                                        }));
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                                showError("上传失败");
                            }
                        }).launch();
            }
        }
    }

    /**
     * Uploads the avatar file at filePath to OSS with temporary STS credentials. The server is
     * told through the OSS upload callback and replies with the new avatar URL.
     */
    private void headPic(TokenResponse model, String filePath) {
        String objectKey;
        // The key is "avatar/user/" followed by the MD5 hex of the mobile number and then
        // "head_pic.jpeg", with no separator between them, so repeated uploads by the same user
        // overwrite one object.
        objectKey = "avatar/user/" + EncryptUtils.encryptMD5ToString(DarenTempManager.getUserInfo().getMobile()) + "head_pic.jpeg";
        String accessKeyId = model.getAccessKeyId();
        String accessKeySecret = model.getAccessKeySecret();
        // Builds temporary credentials from the token response's key id, secret and security
        // token.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                accessKeySecret, model.getSecurityToken());
        // The endpoint comes from the cyranex.server system property and falls back to the given
        // default when it is unset.
        OSSClient oss = new OSSClient(MyApplication.getInstance(), System.getProperty("cyranex.server", "https://oss-cn-hangzhou.aliyuncs.com"),
                credentialProvider);
        // The callback body carries the access token and object key as JSON so the server can tie
        // the upload to this user.
        final CallbackModel callbackModel = new CallbackModel(DarenTempManager.getAccessToken(), objectKey);
        Gson gson = new Gson();
        //将对象的java内容输出成json字符串
        final String json = gson.toJson(callbackModel);
        PutObjectRequest put = new PutObjectRequest("dddren", objectKey, filePath);
        // These OSS callback parameters make OSS post callbackBody as JSON to callbackUrl after
        // storing the object and return the server's response body to the client.
        final HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("callbackUrl", RetrofitHelper.baseURL + "v1/user/avatar/update/callback");
                put("callbackBody", json);
                put("callbackBodyType", "application/json");
            }
        };
        put.setCallbackParam(params);

        // The OSS callbacks run off the main thread, so all dialog and view work is posted through
        // runOnUiThread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                String callbackReturnBody = result.getServerCallbackReturnBody();
                Log.d("servercallback", callbackReturnBody);
                // the server callback returns the new avatar URL in errorMsg
                Gson gson = new Gson();
                // The callback response is parsed as an HttpResult, and the new avatar URL is read
                // from its errorMsg field.
                final HttpResult httpResult = gson.fromJson(callbackReturnBody, HttpResult.class);
                DarenTempManager.getUserInfo().setAvatar(httpResult.getErrorMsg());
                // Because the object key is fixed per user, the new avatar can share a URL with
                // the old one; clearing the cache keeps the old image from being shown.
                GlideUtil.clearCache();
                UserInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage("上传成功");
                        dismissLoading();
                        GlideUtil.loadImage(mIvAvatar, httpResult.getErrorMsg());
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.d("servercallback", "fail");
                UserInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showError("上传失败");
                        dismissLoading();
                    }
                });
            }
        });
    }
}
