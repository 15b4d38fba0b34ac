package com.cyranex.customer.ui.help;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.R;
import com.cyranex.customer.TestEnv;
import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.LoginResponse;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.service.LocationService;
import com.cyranex.customer.ui.MainActivity;
import com.cyranex.customer.ui.help.order.MyLocationFragment;
import com.cyranex.customer.ui.help.order.SenderInfoActivity;
import com.cyranex.customer.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps the help tests share: the home tab, its forms, and answering the screens a form starts.
 */
final class HelpScreens {

    /** Activities the current test started; closeAll() destroys them, so none stays subscribed. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private HelpScreens() {
    }

    static <T extends Activity> ActivityController<T> open(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller;
    }

    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Logs in and opens MainActivity on the home tab with the buy form loaded. */
    static MainActivity openHome() {
        return homeController().get();
    }

    static ActivityController<MainActivity> homeController() {
        TestEnv.login();
        return startHome();
    }

    /** Opens MainActivity for whoever is logged in. */
    static ActivityController<MainActivity> startHome() {
        ActivityController<MainActivity> controller = open(Robolectric.buildActivity(MainActivity.class).setup());
        MainActivity main = controller.get();
        TestEnv.waitFor(() -> home(main) != null && form(main) != null && form(main).getView() != null);
        return controller;
    }

    static HelpMainFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HelpMainFragment) {
                return (HelpMainFragment) fragment;
            }
        }
        return null;
    }

    /** The order form shown in the home tab. */
    static Fragment form(MainActivity main) {
        return home(main).getChildFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Taps a tab of the home tab's OrderTabView: 0 buy, 1 take, 2 service. */
    static Fragment openTab(MainActivity main, int position) {
        ViewGroup tabs = home(main).getView().findViewById(R.id.tabView);
        click(tabs.getChildAt(position));
        TestEnv.waitFor(() -> form(main).getView() != null);
        return form(main);
    }

    /** The total in the home tab's price bar. */
    static String price(MainActivity main) {
        return home(main).mTvPrice.getText().toString();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Fragment fragment, int id) {
        click(fragment.getView().findViewById(id));
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the host asked for last, as the system would. */
    static <T extends Activity> T startNext(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).peekNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + intent);
        }
        return open(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** Hands the result of the finished screen back to the host that started it. */
    static void answer(Activity host, Activity finished) {
        Intent request = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Answers the SenderInfoActivity the host started with a saved address (home or company) and
     * returns the address name it shows.
     */
    static String enterSavedAddress(Activity host, boolean home) {
        SenderInfoActivity info = startNext(host, SenderInfoActivity.class);
        click(info, R.id.tv_my_address);
        MyLocationFragment mine = (MyLocationFragment) info.getSupportFragmentManager().findFragmentByTag("address");
        int shown = home ? R.id.tv_home_address : R.id.tv_company_address;
        TestEnv.waitFor(() -> text(mine.getView(), shown).length() > 0);
        click(mine.getView().findViewById(home ? R.id.ll_home : R.id.ll_company));
        String picked = text(info.findViewById(android.R.id.content), R.id.tv_address);
        click(info, R.id.tv_right);
        answer(host, info);
        return picked;
    }

    /** The place extras SelectAddressActivity returns. */
    static Intent place(String name, String address, String latitude, String longitude) {
        return new Intent().putExtra("name", name).putExtra("address", address)
                .putExtra("latitude", latitude).putExtra("longitude", longitude);
    }

    /** Runs the app's LocationService on a device fix at 市民广场, so location and current POI are set. */
    static void locate() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2745);
        fix.setLongitude(120.1556);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        TestEnv.waitFor(() -> DarenTempManager.location != null && DarenTempManager.getCurrentPoi() != null);
    }

    /** Logs another seeded account in, keeping its token as the login screens do. */
    static void loginAs(String mobile) {
        TestEnv.server();
        AtomicReference<HttpResult<LoginResponse>> login = new AtomicReference<>();
        NetworkRequest.passwordLogin(mobile, TestEnv.PASSWORD).subscribe(login::set);
        TestEnv.waitFor(() -> login.get() != null);
        SPUtil.putString("access_token", login.get().getData().getAccess_token());
    }

    /** The order as the server keeps it. */
    static OrderModel serverOrder(int id) {
        AtomicReference<OrderModel> order = new AtomicReference<>();
        NetworkRequest.getOrderDetail(id).subscribe(result -> order.set(result.getData()));
        TestEnv.waitFor(() -> order.get() != null);
        return order.get();
    }
}
