/*
 * Holds the list Gson reads from the ranking_list key as UserInfo entries; the field stays null
 * when the key is absent, and the getter returns the stored list itself.
 */
package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RankListResponse {
    @SerializedName("ranking_list")
    ArrayList<UserInfo> rankList;

    public ArrayList<UserInfo> getRankList() {
        return rankList;
    }

    public void setRankList(ArrayList<UserInfo> rankList) {
        this.rankList = rankList;
    }
}
