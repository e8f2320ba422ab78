package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One view of an advertisement: who saw it and when; an element of AdvertisementDataPojo's
 * "ViewedData".
 */
public class AdvertisementViewedData implements Serializable {

    private final static long serialVersionUID = 8024935917131374290L;
    @SerializedName("USERID")
    @Expose
    private String uSERID;
    /**
     * The raw time string of the view, such as 2020-01-01T10:00:00.000Z.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getUSERID() {
        return uSERID;
    }

    public void setUSERID(String uSERID) {
        this.uSERID = uSERID;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
