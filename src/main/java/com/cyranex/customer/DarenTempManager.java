/*
 * Holds process-wide session state in static fields and mirrors the user record and a saved
 * address history into SPUtil string storage. getUserInfo restores the user from the "userInfo"
 * key on first access, and setUserInfo writes both the field and the stored copy, so passing null
 * clears both. The address history is read, changed and written back as a whole list under
 * "addressHistory" on every save or delete, with the newest entry at index 0. refreshBalance
 * fetches a balance and writes it only into the in-memory user; the stored copy is not rewritten.
 */
package com.cyranex.customer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.cyranex.customer.http.DarenObserver;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.MyLocationModel;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class DarenTempManager {
    public static String cityCode;
    public static AMapLocation location;
    private static UserInfo userInfo;
    private static PoiItem currentPoi;
    /**
     * Only setNeedBindToken changes this, and it takes no argument, so within this class the flag
     * can be raised but not lowered.
     */
    private static boolean needBindToken;

    private static OrderModel tempOrder;


    public static PoiItem getCurrentPoi() {
        return currentPoi;
    }

    public static void setCurrentPoi(PoiItem currentPoi) {
        DarenTempManager.currentPoi = currentPoi;
    }

    public static UserInfo getUserInfo() {
        // An empty stored string means no user: null is returned without caching, so the next call
        // reads storage again. For example, after setUserInfo(null) the stored value is "" and
        // this returns null until a user is set.
        if (userInfo == null) {
            String userInfoString = SPUtil.getString("userInfo", "");
            if (userInfoString.length() == 0) {
                return null;
            } else {
                userInfo = new Gson().fromJson(userInfoString, UserInfo.class);
            }
            return userInfo;
        } else {
            return userInfo;
        }
    }

    public static void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            DarenTempManager.userInfo = null;
            SPUtil.putString("userInfo", "");
        } else {
            DarenTempManager.userInfo = userInfo;
            // The stored form is userInfo.toString(), which getUserInfo parses back with Gson, so
            // UserInfo.toString must produce JSON that Gson can read into a UserInfo.
            SPUtil.putString("userInfo", userInfo.toString());
        }
    }

    public static String getAccessToken() {
        return SPUtil.getString("access_token", "");
    }

    /**
     * Saves an address as the first history entry unless an equal one exists. Equality checks
     * address, detail, name, mobile and username, but not longitude or latitude.
     */
    public static void saveAddress(String addressName, String address, String detailAddress, String mobile, String username, String longitude, String latitude) {
        String addressHistory = SPUtil.getString("addressHistory", "");
        ArrayList<MyLocationModel> addressList;
        if (TextUtils.isEmpty(addressHistory)) {
            addressList = new ArrayList<>();
        } else {
            addressList = new Gson().fromJson(addressHistory, new TypeToken<ArrayList<MyLocationModel>>() {
            }.getType());
        }
        boolean notExist = true;
        for (int i = 0; i < addressList.size(); i++) {
            MyLocationModel model = addressList.get(i);
            if (TextUtils.equals(address, model.getAddress()) && TextUtils.equals(detailAddress, model.getDetail_address())
                    && TextUtils.equals(addressName, model.getAddressName()) && TextUtils.equals(mobile, model.getMobile())
                    && TextUtils.equals(username, model.getUsername())) {
                notExist = false;
                // A match is swapped with index 0 rather than moved to the front. Example: history
                // [A, B, C] and a save matching C gives [C, B, A], so A drops to the end.
                Collections.swap(addressList, 0, i);
                break;
            }
        }
        if (notExist) {
            // The constructor takes latitude before longitude, the reverse of this method's
            // parameter order.
            addressList.add(0, new MyLocationModel(addressName, address, mobile, username, latitude, longitude, detailAddress));
        }
        SPUtil.putString("addressHistory", addressList.toString());
    }

    /**
     * position indexes the list in the order getAddress returns it; a value outside 0..size-1
     * makes remove throw IndexOutOfBoundsException.
     */
    public static void deleteAddress(int position) {
        String addressHistory = SPUtil.getString("addressHistory", "");
        ArrayList<MyLocationModel> addressList = new Gson().fromJson(addressHistory, new TypeToken<ArrayList<MyLocationModel>>() {
        }.getType());
        addressList.remove(position);
        SPUtil.putString("addressHistory", addressList.toString());
    }

    /**
     * Each call parses a new list from storage, so edits to the returned list are not saved unless
     * written back through saveAddress or deleteAddress.
     */
    public static ArrayList<MyLocationModel> getAddress() {
        String addressHistory = SPUtil.getString("addressHistory", "");
        if (TextUtils.isEmpty(addressHistory)) {
            return new ArrayList<>();
        } else {
            return new Gson().fromJson(addressHistory,
                    new TypeToken<ArrayList<MyLocationModel>>() {
                    }.getType());
        }
    }

    public static OrderModel getTempOrder() {
        return tempOrder;
    }

    public static void setTempOrder(OrderModel tempOrder) {
        DarenTempManager.tempOrder = tempOrder;
    }

    public static boolean isNeedBindToken() {
        return needBindToken;
    }

    public static void setNeedBindToken() {
        needBindToken = true;
    }

    @SuppressLint("CheckResult")
    public static void refreshBalance() {
        // The response is observed on the io scheduler, so onSuccess does not run on the main
        // thread. Errors are ignored and the balance stays as it was.
        NetworkRequest.getBalance().observeOn(Schedulers.io())
                .subscribeWith(new DarenObserver<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // No user is cached after a logout.
                        UserInfo user = getUserInfo();
                        if (user != null) {
                            user.setBalance(data);
                        }
                    }

                    @Override
                    public void _onError(int code, String msg) {
                    }
                });
    }
}
