/*
 * Covers the saved-address screens: MyLocationActivity lists the server's home and company
 * addresses, and SetLocationActivity edits one of them. Results between screens are passed by
 * hand. The test takes the intent an activity started for a result, opens the target itself with
 * Screens.open, and feeds the result code and intent back with receiveResult. The nested Contacts
 * provider, registered under the contacts authority, answers the contact pick with one name and
 * one formatted number. The second test walks the save checks in their order: address, then name,
 * then phone.
 */
package com.cyranex.customer.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.cyranex.customer.R;
import com.cyranex.customer.Screens;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MyLocationModel;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lets the main looper run once after the click, so the toast or started activity it causes is
     * visible to the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestEnv.waitFor(() -> true);
    }

    /** What SelectAddressActivity answers for a picked place. */
    private static void pickPlace(SetLocationActivity set) {
        click(set, R.id.rl_address);
        // Nothing is really started: the search intent is taken from the shadow and answered with
        // RESULT_OK. The extras carry name, address, district and city code, plus latitude and
        // longitude as strings.
        Intent search = shadowOf(set).getNextStartedActivityForResult().intent;
        shadowOf(set).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("name", "西湖文化广场")
                .putExtra("address", "浙江省杭州市下城区中山北路").putExtra("district", "下城区").putExtra("cityCode", "0571")
                .putExtra("latitude", "30.2772").putExtra("longitude", "120.1617"));
    }

    @Test
    public void savedAddressesAreListedAndAnEditIsStored() {
        TestEnv.login();
        MyLocationActivity mine = Screens.open(MyLocationActivity.class, null);
        // Waits until the server's company address is shown, then reads the home address and
        // company contact without waiting again.
        TestEnv.waitFor(() -> text(mine, R.id.tv_company_location).equals("数码港大厦 8楼"));
        assertEquals("黄龙小区 5幢302", text(mine, R.id.tv_home_location));
        assertEquals("王小明 13800000000", text(mine, R.id.tv_company_phone));

        click(mine, R.id.ll_company);
        ShadowActivity.IntentForResult edit = shadowOf(mine).getNextStartedActivityForResult();
        // A copy: the screen edits the very model it was given.
        MyLocationModel original = new Gson().fromJson(edit.intent.getSerializableExtra("location").toString(), MyLocationModel.class);
        // SetLocationActivity is opened with the same intent, so it receives the model
        // MyLocationActivity passed along.
        SetLocationActivity set = Screens.open(SetLocationActivity.class, edit.intent);
        assertEquals("设置公司的地址", text(set, R.id.tv_title));
        pickPlace(set);
        // The shown address becomes the picked place name, a space, and this detail, as the check
        // after the result confirms.
        Screens.type(set.getWindow().getDecorView(), R.id.et_address_detail, "B座");
        click(set, R.id.tv_right);
        TestEnv.waitFor(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The result set by the finished SetLocationActivity is handed back to MyLocationActivity,
        // which updates its company line from it.
        shadowOf(mine).receiveResult(edit.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("西湖文化广场 B座", text(mine, R.id.tv_company_location));

        // A fresh screen loads again, so the wait proves the edit was stored and not only shown
        // locally.
        MyLocationActivity again = Screens.open(MyLocationActivity.class, null);
        TestEnv.waitFor(() -> text(again, R.id.tv_company_location).equals("西湖文化广场 B座"));
        // The seeded company address stays for the other tests.
        AtomicReference<Object> restored = new AtomicReference<>();
        // The subscriber stores whatever the request emits. Waiting for a non-null value means the
        // restoring request has answered before the test ends.
        NetworkRequest.setLocation(original).subscribe(restored::set);
        TestEnv.waitFor(() -> restored.get() != null);
    }

    /** One contact with a formatted number, as the contacts app lists it. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Lookups are told apart by path. Any path starting with /data/phones gets the single
            // number row; every other query, including the picked contact URI, gets one row with a
            // display name and id 7, the id used in the pick result below.
            if (uri.getPath().startsWith("/data/phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"+86 139-0000-0001"});
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
            contact.addRow(new Object[]{"李四", "7"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert gives no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void saveAsksForTheMissingFieldAndAContactFillsNameAndBarePhone() {
        TestEnv.login();
        // With status 2 the screen is titled for the home address, as the next assertion checks.
        MyLocationModel home = new MyLocationModel();
        home.setStatus(2);
        SetLocationActivity set = Screens.open(SetLocationActivity.class,
                SetLocationActivity.buildIntent(RuntimeEnvironment.getApplication(), home));
        assertEquals("设置家的地址", text(set, R.id.tv_title));
        // A save with nothing filled in is refused with the address prompt. Once a place is
        // picked, the next save is refused for the missing name.
        click(set, R.id.tv_right);
        assertEquals("请完善地址", ShadowToast.getTextOfLatestToast());
        pickPlace(set);
        assertEquals("西湖文化广场", text(set, R.id.tv_address));
        click(set, R.id.tv_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        // A contacts request the system cancels answers with no results: no contact is picked.
        click(set, R.id.iv_contact);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(set).getLastRequestedPermission().requestedPermissions[0]);
        // Drains any pending started-for-result entry, so the null check below only sees a picker
        // started after the permission answer.
        shadowOf(set).getNextStartedActivityForResult();
        // An answer with empty permission and grant arrays grants nothing, so no contact picker
        // may be started.
        set.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNull(shadowOf(set).getNextStartedActivityForResult());

        // With the permission granted and the provider registered, the next click starts an
        // ACTION_PICK at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        click(set, R.id.iv_contact);
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("李四", text(set, R.id.et_name));
        // The provider's formatted number "+86 139-0000-0001" loses its country prefix, spaces and
        // dashes, leaving the eleven digits 13900000001.
        assertEquals("13900000001", text(set, R.id.et_phone));

        // With the phone emptied, the save is refused for the missing contact, the last of the
        // three checks.
        Screens.type(set.getWindow().getDecorView(), R.id.et_phone, "");
        click(set, R.id.tv_right);
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        click(set, R.id.iv_clear_name);
        assertEquals("", text(set, R.id.et_name));
    }
}
