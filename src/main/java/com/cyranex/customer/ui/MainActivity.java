/*
 * Home screen with three tabs, each a fragment in fl_container, switched by hiding the current one
 * and showing or adding the next. initView finishes every other activity in
 * MyApplication.allActivities, builds or restores the tab fragments, and shows the help tab when
 * none was restored. It also sends the push device id when DarenTempManager asks for it.
 * currentFrag is the state that initFragment, changeFragment and onBackPressed share. Events and
 * new intents switch tabs or open an order.
 */
package com.cyranex.customer.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.event.OrderAgainEvent;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.ui.help.HelpMainFragment;
import com.cyranex.customer.ui.me.MeFragment;
import com.cyranex.customer.ui.order.OrderDetailActivity;
import com.cyranex.customer.ui.order.OrderHistoryFragment;
import com.cyranex.customer.utils.LogUtil;
import com.cyranex.customer.utils.StatusBarUtil;

import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends SimpleActivity {
	@Bind(R.id.fl_container)
	FrameLayout mFlContainer;
	@Bind(R.id.rb_main)
	RadioButton mRbMain;
	@Bind(R.id.rb_order)
	RadioButton mRbOrder;
	@Bind(R.id.rb_me)
	RadioButton mRbMe;
	@Bind(R.id.rg)
	RadioGroup mRg;

	private OrderHistoryFragment mOrderHistoryFragment;
	private HelpMainFragment mHelpMainFragment;
	private MeFragment mMeFragment;

	private long mLastBackPressedTime;
	private Fragment currentFrag;

	protected void initView() {
		// Removing through the iterator keeps the loop valid while the list shrinks. Every entry
		// other than this activity is removed and finished.
		Iterator<Activity> it = MyApplication.allActivities.iterator();
		while (it.hasNext()) {
			Activity activity = it.next();
			if (activity != this) {
				it.remove();
				activity.finish();
			}
		}
		initStatusBar();
		initFragment();
		// Must follow initFragment, otherwise mHelpMainFragment is still null. A restored tab stays
		// shown, as its button stays checked.
		if (currentFrag == null) {
			changeFragment(mHelpMainFragment);
		}
		if (DarenTempManager.isNeedBindToken()) {
			NetworkRequest.pushToken(PushServiceFactory.getCloudPushService().getDeviceId())
					.subscribeWith(new DarenObserver<String>() {
						@Override
						public void onSuccess(String data, String msg) {
							LogUtil.info("Observer", "token绑定成功");
						}

						@Override
						public void _onError(int status, String msg) {

						}
					});
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected boolean useEventBus() {
		return true;
	}

	private void initFragment() {
		mOrderHistoryFragment = new OrderHistoryFragment();
		mHelpMainFragment = new HelpMainFragment();
		mMeFragment = new MeFragment();
		// After a recreation the fragment manager has already put the saved tabs back; those are
		// kept instead, and the one that was shown stays current.
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof OrderHistoryFragment) {
				mOrderHistoryFragment = (OrderHistoryFragment) fragment;
			} else if (fragment instanceof HelpMainFragment) {
				mHelpMainFragment = (HelpMainFragment) fragment;
			} else if (fragment instanceof MeFragment) {
				mMeFragment = (MeFragment) fragment;
			}
			if (fragment.getId() == R.id.fl_container && !fragment.isHidden()) {
				currentFrag = fragment;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first collapses an expanded help tab. Otherwise the first press stores its time and
		// warns, and a second press within 2000 ms ends the process. For example, presses at 10000
		// and 11500 ms differ by 1500 and exit, while a press at 12500 differs by 2500 and warns
		// again. The initial 0 makes the very first press always warn.
		if (currentFrag == mHelpMainFragment && mHelpMainFragment.expand) {
			mHelpMainFragment.toggle();
		} else if (System.currentTimeMillis() - mLastBackPressedTime > 2000) {
			mLastBackPressedTime = System.currentTimeMillis();
			showError("2秒内再按返回键退出应用");
		} else {
			System.exit(0);
		}
	}

	@OnClick({R.id.rb_main, R.id.rb_me, R.id.rb_order})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rb_main:
				changeFragment(mHelpMainFragment);
				break;
			case R.id.rb_order:
				changeFragment(mOrderHistoryFragment);
				break;
			case R.id.rb_me:
				changeFragment(mMeFragment);
				break;
		}
	}

	/**
	 * Switching by clicking the button keeps the radio group's checked state in step with the
	 * shown tab.
	 */
	public void orderSuccess() {
		mRbOrder.performClick();
	}

	private void changeFragment(Fragment fragment) {
		if (currentFrag != null) {
			// Re-selecting the tab already shown does nothing, so no empty transaction is
			// committed.
			if (currentFrag == fragment) {
				return;
			}
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (currentFrag != null) {
			fragmentTransaction.hide(currentFrag);
		}
		// A fragment is added once and afterwards only hidden or shown, so each tab keeps its view
		// and state across switches.
		if (!fragment.isAdded()) {
			fragmentTransaction.add(R.id.fl_container, fragment);
		} else {
			fragmentTransaction.show(fragment);
		}
		// currentFrag changes at once, while commit only schedules the transaction to run later.
		currentFrag = fragment;
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.commit();
	}

	@Override
	protected void initStatusBar() {
		StatusBarUtil.changeStatusBarTextColor
				(findViewById(R.id.root_view_id), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void orderAgain(OrderAgainEvent event) {
		mRbMain.performClick();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only type 10 does anything: it opens the order given by orderId, which is 0 if missing.
		// A type of 0 or any other value is ignored.
		int type = intent.getIntExtra("type", 0);
		if (type != 0) {
			if (type == 10) {
				int orderId = intent.getIntExtra("orderId", 0);
				startActivity(OrderDetailActivity.buildIntent(this, orderId));
			}
		}
	}
}
