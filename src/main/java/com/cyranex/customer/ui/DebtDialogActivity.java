/*
 * Dialog that lets the user bind Alipay, WeChat or a bank card, showing each method's state as a
 * selected or unselected icon. Each flag starts from the launch intent and becomes 1 once its flow
 * succeeds. Alipay fetches an auth string from the server, runs the Alipay auth screen, parses its
 * result and posts the fields to bindAliPay. WeChat sends an auth request and binds once a
 * BindWeChatEvent carries the code back. The bank card opens BankCardActivity and counts as bound
 * on RESULT_OK.
 */
package com.cyranex.customer.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.event.BindWeChatEvent;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.GetAliAuthResponse;
import com.cyranex.customer.ui.me.BankCardActivity;
import com.cyranex.customer.utils.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebtDialogActivity extends SimpleActivity {
	public static final int REQUEST_BANK_CARD = 1;
	public static final int REQUEST_WEIXIN = 2;
	public static final int REQUEST_ALI = 3;
	@Bind(R.id.iv_alipay)
	ImageView mIvAlipay;
	@Bind(R.id.ll_alipay)
	LinearLayout mLlAlipay;
	@Bind(R.id.iv_weixin)
	ImageView mIvWeixin;
	@Bind(R.id.ll_weixin)
	LinearLayout mLlWeixin;
	@Bind(R.id.iv_bank_card)
	ImageView mIvBankCard;
	@Bind(R.id.ll_bank_card)
	LinearLayout mLlBankCard;
	@Bind(R.id.ll_become_daren)
	LinearLayout mLlBecomeDaren;
	@Bind(R.id.tv_cancel)
	TextView mTvCancel;
	@Bind(R.id.tv_confirm)
	TextView mTvConfirm;
	/**
	 * 1 means the method is bound and any other value counts as unbound. After a successful bind
	 * the flag is set to 1, which also makes a later click on that row return early.
	 */
	private int mWeixin;
	private int mAlipay;
	private int mBankCard;
	private TextView mTvContent;
	private TextView mTvTitle;
	private IWXAPI mWxApi;

	/**
	 * Each flag is stored under its own key and read back in initView. For example,
	 * buildIntent(ctx, 0, 1, 0) shows only the Alipay row as selected.
	 */
	public static Intent buildIntent(Context context, int weiXin, int aliPay, int bankCard) {
		Intent intent = new Intent(context, DebtDialogActivity.class);
		intent.putExtra("weixin", weiXin);
		intent.putExtra("alipay", aliPay);
		intent.putExtra("bankCard", bankCard);
		return intent;
	}

	@Override
	protected int getLayout() {
		return R.layout.dialog_debt;
	}

	@Override
	protected void initView() {
		// A missing extra reads as 0, so that method is shown as unbound.
		mWeixin = getIntent().getIntExtra("weixin", 0);
		mAlipay = getIntent().getIntExtra("alipay", 0);
		mBankCard = getIntent().getIntExtra("bankCard", 0);
		if (mWeixin == 1) {
			mIvWeixin.setImageResource(R.drawable.select);
		} else {
			mIvWeixin.setImageResource(R.drawable.unselect);
		}
		if (mAlipay == 1) {
			mIvAlipay.setImageResource(R.drawable.select);
		} else {
			mIvAlipay.setImageResource(R.drawable.unselect);
		}
		if (mBankCard == 1) {
			mIvBankCard.setImageResource(R.drawable.select);
		} else {
			mIvBankCard.setImageResource(R.drawable.unselect);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled card screen leaves mBankCard and its icon unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_BANK_CARD:
					mBankCard = 1;
					mIvBankCard.setImageResource(R.drawable.select);
					break;
			}
		}
	}

	@OnClick({R.id.ll_alipay, R.id.ll_weixin, R.id.ll_bank_card, R.id.ll_become_daren, R.id.tv_cancel, R.id.tv_confirm})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_alipay:
				if (mAlipay == 1) {
					return;
				}
				showLoading();
				addSubscribe(NetworkRequest.getAliAuthString()
						.subscribeWith(new DarenObserver<GetAliAuthResponse>() {
							@Override
							public void onSuccess(GetAliAuthResponse data, String msg) {
								dismissLoading();
								AuthTask authTask = new AuthTask(DebtDialogActivity.this);
								// authV2 returns the outcome as a map, and its resultStatus picks
								// the branch below. Only "9000" goes on to bind; the other listed
								// statuses do nothing and leave the icon unselected.
								Map<String, String> map = authTask.authV2(data.getInfoStr(), true);
								LogUtil.info("pay", map.toString());
								switch (map.get("resultStatus")) {
									case "9000":
										String resultStr = map.get("result");
										// The result is key=value pairs joined by &, and each
										// value is taken after its first =. For example,
										// "user_id=12&auth_code=ab" gives userId "12" and authCode
										// "ab", while the other two stay "" and are sent as empty
										// strings.
										String[] result = resultStr.split("&");
										String alipayOpenId = "";
										String userId = "";
										String authCode = "";
										String targetId = "";
										for (String s : result) {
											if (s.startsWith("alipay_open_id")) {
												alipayOpenId = s.substring(s.indexOf("=") + 1);
											} else if (s.startsWith("user_id")) {
												userId = s.substring(s.indexOf("=") + 1);
											} else if (s.startsWith("auth_code")) {
												authCode = s.substring(s.indexOf("=") + 1);
											} else if (s.startsWith("target_id")) {
												targetId = s.substring(s.indexOf("=") + 1);
											}
										}
										showLoading();
										addSubscribe(NetworkRequest.bindAliPay(authCode, userId, targetId, alipayOpenId)
												.subscribeWith(new DarenObserver<String>() {
													@Override
													public void onSuccess(String data, String msg) {
														dismissLoading();
														showMessage("绑定成功");
														// The shared user info is updated as well as the
														// local flag, so other code reading DarenTempManager
														// sees Alipay as bound.
														DarenTempManager.getUserInfo().setAlipay(1);
														mAlipay = 1;
														mIvAlipay.setImageResource(R.drawable.select);
													}

													@Override
													public void _onError(int status, String msg) {
														dismissLoading();
														showMessage("绑定失败");
													}
												}));
										break;
									case "4000":
										break;
									case "6001":
										break;
									case "6002":
										break;
								}
							}

							@Override
							public void _onError(int status, String msg) {
								dismissLoading();
								showError(msg);
							}
						}));
				break;
			case R.id.ll_weixin:
				if (mWeixin == 1) {
					return;
				}
				// The auth request leaves the app. Its code comes back through
				// onBindWeChatSuccess, not as a return value here.
				mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
				mWxApi.registerApp("YOUR_WECHAT_APP_ID");
				SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				req.state = "wechat_sdk_demo";
				mWxApi.sendReq(req);
				break;
			case R.id.ll_bank_card:
				if (mBankCard == 1) {
					return;
				}
				// REQUEST_BANK_CARD is the only code onActivityResult handles.
				startActivityForResult(new Intent(this, BankCardActivity.class), REQUEST_BANK_CARD);
				break;
			case R.id.ll_become_daren:

				break;
			case R.id.tv_cancel:
				finish();
				break;
			// Confirm and cancel both only close the dialog. Any binding already made has been
			// sent to the server.
			case R.id.tv_confirm:
				finish();
				break;
		}
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	/**
	 * ThreadMode.MAIN delivers the event on the UI thread, which the loading dialog and icon
	 * update need.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBindWeChatSuccess(BindWeChatEvent event) {
		// The event's code goes to the server, and only a successful reply marks WeChat as bound,
		// both here and in the shared user info.
		showLoading();
		addSubscribe(
				NetworkRequest.bindWeChat(event.getCode())
						.subscribeWith(new DarenObserver<String>() {
							@Override
							public void onSuccess(String data, String msg) {
								dismissLoading();
								showMessage("绑定成功");
								DarenTempManager.getUserInfo().setWxpay(1);
								mWeixin = 1;
								mIvWeixin.setImageResource(R.drawable.select);
							}

							@Override
							public void _onError(int status, String msg) {
								dismissLoading();
								showError(msg);
							}
						}));
	}
}
