/*
 * Edits either the sender half or the receiver half of the app-wide current order, chosen by the
 * isSender extra. initView copies that half's name, phone, address texts and coordinates from
 * MyApplication.getCurrentOrder() into the form and into private fields. The title-bar confirm
 * button validates the form, writes everything back to the same half, and finishes with RESULT_OK.
 * An address can come from SelectAddressActivity (request 1) or from a MyLocationModel passed to
 * selectAddress. A name and phone can come from the contacts picker (request 100), which is opened
 * only once READ_CONTACTS is granted.
 */
package com.cyranex.customer.ui.help.order;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;
import com.cyranex.customer.common.SimpleActivity;
import com.cyranex.customer.common.widget.CommonDialog;
import com.cyranex.customer.http.response.MyLocationModel;
import com.cyranex.customer.utils.DensityUtil;

public class SenderInfoActivity extends SimpleActivity {

    /**
     * These fields are package-private so the binder in the same package can assign them; they are
     * valid only between bind and unbind.
     */
    @Bind(R.id.actionbar_title_bg)
    FrameLayout mActionbarTitleBg;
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
    @Bind(R.id.rl_address)
    RelativeLayout mRlAddress;
    @Bind(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.iv_clear_name)
    ImageView mIvClearName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.tv_history)
    TextView mTvHistory;
    @Bind(R.id.tv_my_address)
    TextView mTvMyAddress;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.indicator)
    View mIndicator;
    @Bind(R.id.fl_container)
    FrameLayout mFlContainer;
    @Bind(R.id.ll_tab)
    LinearLayout mLlTab;
    /**
     * Set once in initView. It decides which half of the current order is read on start and
     * written on confirm, and which wording the title and hints use.
     */
    private boolean mIsSender;
    private SenderHistoryFragment mSenderHistoryFragment;
    private MyLocationFragment mMyLocationFragment;
    /**
     * The address values are kept here because only mAddressName is shown on screen, in
     * mTvAddress. The address picker, selectAddress and initView all write these four fields, and
     * confirm copies them into the order.
     */
    private String mAddress;
    private String mAddressName;
    private String mLatitude;
    private String mLongitude;


    /**
     * Passing true edits the sender fields and false the receiver fields. initView reads the extra
     * with a default of false, so an intent without it edits the receiver.
     */
    public static Intent buildIntent(Context context, boolean isSender) {
        Intent intent = new Intent(context, SenderInfoActivity.class);
        intent.putExtra("isSender", isSender);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sender_info;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initView() {
        initStatusBar();
        mIsSender = getIntent().getBooleanExtra("isSender", false);
        setTitle(mIsSender ? "寄件人信息" : "收件人信息");
        setTitleBarRightTvText("确定");
        mEtName.setHint(mIsSender ? "寄件人姓名" : "收件人姓名");
        mEtPhone.setHint(mIsSender ? "寄件人电话" : "收件人电话");
        mTvAddress.setHint(mIsSender ? "寄件地址" : "收件地址");
        if (mIsSender) {
            mAddress = MyApplication.getCurrentOrder().getSendAddress();
            mAddressName = MyApplication.getCurrentOrder().getSendAddressName();
            mEtName.setText(MyApplication.getCurrentOrder().getSenderName());
            mEtPhone.setText(MyApplication.getCurrentOrder().getSenderPhone());
            mEtAddressDetail.setText(MyApplication.getCurrentOrder().getSendAddressDetail());
            mLatitude = MyApplication.getCurrentOrder().getSendAddressLatitude();
            mLongitude = MyApplication.getCurrentOrder().getSendAddressLongitude();
        } else {
            mAddress = MyApplication.getCurrentOrder().getReceiveAddress();
            mAddressName = MyApplication.getCurrentOrder().getReceiveAddressName();
            mEtName.setText(MyApplication.getCurrentOrder().getReceiverName());
            mEtPhone.setText(MyApplication.getCurrentOrder().getReceiverPhone());
            mEtAddressDetail.setText(MyApplication.getCurrentOrder().getReceiveAddressDetail());
            mLatitude = MyApplication.getCurrentOrder().getReceiveAddressLatitude();
            mLongitude = MyApplication.getCurrentOrder().getReceiveAddressLongitude();
        }
        // Puts the cursor at the end of the phone and name fields only when the order already
        // holds an address name. When there is none, the cursor positions are left as they are.
        if (!TextUtils.isEmpty(mAddressName)) {
            mTvAddress.setText(mAddressName);
            mEtPhone.setSelection(mEtPhone.getText().length());
            mEtName.setSelection(mEtName.getText().length());
        }
        //确定按钮点击
        setTitleBarRightTvClickListener(v -> {
            // Checks run in a fixed order: address text, then name, then phone. The first empty
            // one shows a message and stops the save. The detail address is never checked, so it
            // may stay empty.
            if (TextUtils.isEmpty(mTvAddress.getText())) {
                showMessage("请选择地址");
                return;
            }
            if (TextUtils.isEmpty(mEtName.getText())) {
                showMessage("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(mEtPhone.getText())) {
                showMessage("请输入电话");
                return;
            }
            if (mIsSender) {
                // Concatenating with an empty string turns each value, including the Editable
                // texts, into a String before it is stored in the order.
                MyApplication.getCurrentOrder().setSendAddress("" + mAddress)
                        .setSendAddressName("" + mAddressName)
                        .setSenderName("" + mEtName.getText())
                        .setSenderPhone("" + mEtPhone.getText())
                        .setSendAddressDetail("" + mEtAddressDetail.getText())
                        .setSendAddressLatitude("" + mLatitude)
                        .setSendAddressLongitude("" + mLongitude);
            } else {
                MyApplication.getCurrentOrder().setReceiveAddress("" + mAddress)
                        .setReceiveAddressName("" + mAddressName)
                        .setReceiverName("" + mEtName.getText())
                        .setReceiverPhone("" + mEtPhone.getText())
                        .setReceiveAddressDetail("" + mEtAddressDetail.getText())
                        .setReceiveAddressLongitude("" + mLongitude)
                        .setReceiveAddressLatitude("" + mLatitude);
            }
            // RESULT_OK tells the caller that the current order was changed. The back button
            // finishes without setting a result.
            setResult(Activity.RESULT_OK);
            finish();
        });
        // Both fragments live in the same container, and the location fragment starts hidden, so
        // the history tab shows first. The tab clicks then show one fragment and hide the other.
        mSenderHistoryFragment = new SenderHistoryFragment();
        mMyLocationFragment = new MyLocationFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, mSenderHistoryFragment, "sender")
                .add(R.id.fl_container, mMyLocationFragment, "address")
                .hide(mMyLocationFragment)
                .commit();
        // The indicator starts 84 dp from the left. Tab clicks later animate it to positions
        // computed from the tab row's width.
        mIndicator.setTranslationX(DensityUtil.dip2px(84));
    }

    /**
     * The ids here match the listeners wired by the binder. Each case is chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.rl_address, R.id.iv_contact, R.id.iv_clear_name, R.id.tv_history, R.id.tv_my_address, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address: {
                // Request code 1 is matched in onActivityResult, which reads the name, address and
                // coordinate extras.
                startActivityForResult(new Intent(this, SelectAddressActivity.class), 1);
                break;
            }
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.iv_clear_name: {
                mEtName.setText("");
                break;
            }
            case R.id.iv_contact: {
                // If the permission is already granted, the picker opens at once. Otherwise the
                // request result arrives in onRequestPermissionsResult, which opens the picker
                // when it is granted.
                if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    selectContact();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                }
                break;
            }
            case R.id.tv_history: {
                // Returns early when the history tab is already showing, so repeat taps run
                // neither the transaction nor the animation.
                if (mSenderHistoryFragment.isVisible()) {
                    return;
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.in_from_left, R.anim.out_to_right)
                        .show(mSenderHistoryFragment)
                        .hide(mMyLocationFragment)
                        .commit();
                // Centres the indicator under the left half. For example, with a tab row 800 px
                // wide and an indicator 60 px wide: 800/4 − 60/2 = 200 − 30 = 170. The indicator
                // width is halved with integer division.
                ObjectAnimator.ofFloat(mIndicator, "translationX", mIndicator.getTranslationX(), (float) (mLlTab.getWidth() * 1.0 / 4 - mIndicator.getWidth() / 2))
                        .setDuration(300)
                        .start();
                break;
            }
            case R.id.tv_my_address: {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left)
                        .show(mMyLocationFragment)
                        .hide(mSenderHistoryFragment)
                        .commit();
                // Centres the indicator under the right half. With the same 800 px row and 60 px
                // indicator: 800/4*3 − 30 = 600 − 30 = 570.
                ObjectAnimator.ofFloat(mIndicator, "translationX", mIndicator.getTranslationX(), (float) (mLlTab.getWidth() * 1.0 / 4 * 3 - mIndicator.getWidth() / 2))
                        .setDuration(300)
                        .start();
                break;
            }
        }
    }

    private void selectContact() {
        // The picker returns the chosen contact's URI in the result data under request code 100.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request comes with empty arrays and changes nothing.
        if (grantResults.length == 0) {
            return;
        }
        // Only one permission is ever requested, so only the first result is read.
        int grantResult = grantResults[0];
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            selectContact();
        } else {
            // The dialog pointing to the settings page is shown only when no rationale is due, as
            // after the user has chosen not to be asked again. Otherwise the denial is silent and
            // a later tap asks again.
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(SenderInfoActivity.this, Manifest.permission.READ_CONTACTS);
            if (!shouldShowRequestPermissionRationale) {
                CommonDialog commonDialog = new CommonDialog(SenderInfoActivity.this, "缺少权限", "该功能需要访问通讯录，请到设置页开启", new CommonDialog.OnClickListener() {
                    @Override
                    public void onClickConfirm() {
                        toSettingPage();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                commonDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current form and address values stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    // The address screen returns the name, address, longitude and latitude extras.
                    // Only the name goes on screen; the rest is kept for the save.
                    mAddressName = data.getStringExtra("name");
                    mAddress = data.getStringExtra("address");
                    mTvAddress.setText(mAddressName);
                    mLongitude = data.getStringExtra("longitude");
                    mLatitude = data.getStringExtra("latitude");
                    break;
                }
                case 100: {
                    ContentResolver contentResolver = getContentResolver();
                    // Reads the display name and the _ID of the picked contact from the first row
                    // of the returned URI.
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // 获取联系人ID
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // Looks up the phone rows by contact id and uses only the first. If the
                    // contact has no phone, the name field is not filled either.
                    Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                    if (phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Removes dashes, spaces and every "+86". For example, "+86 123-4567"
                        // becomes "+86 1234567", then "+861234567", then "1234567".
                        phoneNumber = phoneNumber.replace("-", "");
                        phoneNumber = phoneNumber.replace(" ", "");
                        phoneNumber = phoneNumber.replace("+86", "");
                        mEtName.setText(contactName);
                        mEtName.setSelection(mEtName.getText().length());
                        mEtPhone.setText(phoneNumber);
                        mEtPhone.setSelection(mEtPhone.getText().length());
                    }
                    // Only the phone cursor is closed here; the first cursor came from
                    // managedQuery, so the activity manages it.
                    phones.close();
                    break;
                }
            }

        }
    }

    /**
     * Replaces name, phone, the shown address and the stored coordinates with the item's values.
     * The detail field is cleared first, so an item without a detail does not keep the previous
     * one.
     */
    public void selectAddress(MyLocationModel item) {
        mEtName.setText(item.getUsername());
        mEtPhone.setText(item.getMobile());
        mTvAddress.setText(item.getAddressName());
        mAddressName = item.getAddressName();
        mAddress = item.getAddress();
        mLongitude = item.getLongitude();
        mLatitude = item.getLatitude();
        mEtAddressDetail.setText("");
        if (!TextUtils.isEmpty(item.getDetail_address())) {
            mEtAddressDetail.setText(item.getDetail_address());
            mEtAddressDetail.setSelection(mEtAddressDetail.getText().length());
        }
    }
}
