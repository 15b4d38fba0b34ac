/*
 * Gson-mapped address whose fields addressName, cityCode and username use other JSON keys. It is
 * Serializable, so it can be put into an Intent or Bundle extra.
 */
package com.cyranex.customer.http.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved address: home (status 2) or company (status 3) from the server, or an entry of the
 * local sender history. The keys are the ones POST /v1/user/address sends.
 */
public class MyLocationModel implements Serializable {
    /**
     * Read and written as the key "name".
     */
    @SerializedName("name")
    private String addressName;

    private String address;

    private String district;

    @SerializedName("city_code")
    private String cityCode;

    private String latitude;

    private String longitude;

    /**
     * Read and written as "recipients".
     */
    @SerializedName("recipients")
    private String username;

    private String mobile;

    private String detail_address;

    /**
     * Stays 0 unless the JSON or setStatus sets it.
     */
    private int status;

    /**
     * No-argument constructor used when Gson builds the object from JSON.
     */
    public MyLocationModel() {
    }

    /**
     * Leaves district, cityCode and status unset. Note that mobile comes before username in the
     * argument order.
     */
    public MyLocationModel(String addressName, String address, String mobile, String username, String latitude, String longitude, String detailAddress) {
        this.addressName = addressName;
        this.address = address;
        this.mobile = mobile;
        this.username = username;
        this.latitude = latitude;
        this.longitude = longitude;
        this.detail_address = detailAddress;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * JSON that Gson reads back: DarenTempManager stores the address history as the list's
     * toString().
     */
    @Override
    public String toString() {
        // A new Gson instance is made on every call. Output uses the serialized key names and
        // omits null fields.
        return new Gson().toJson(this);
    }
}
