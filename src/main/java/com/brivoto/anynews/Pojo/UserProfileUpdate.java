/*
 * Holds the JSON body of a profile update: the same three credential keys as UserProfileRequest,
 * then the editable profile fields, each written by Gson under its @SerializedName key. Callers
 * fill it through the setters before it is sent. With Gson's default settings a field left null is
 * omitted, while an empty string is sent.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for User_Profile_Update. ImageID is the id the image upload answered; fields sent
 * empty are stored as empty.
 */
public class UserProfileUpdate implements Serializable {

    private final static long serialVersionUID = 3017375220482498139L;
    /**
     * The three credentials are expected to be the ones saved at sign-in; their keys match those
     * of UserProfileRequest exactly, including case.
     */
    @SerializedName("ApiKey")
    @Expose
    private String apiKey;
    @SerializedName("USERID")
    @Expose
    private String uSERID;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    /**
     * Can only be filled after the image upload has answered, because the id comes from that
     * answer.
     */
    @SerializedName("ImageID")
    @Expose
    private String imageID;
    /**
     * Area, City and State are free text; unlike ZipCode they are strings, so no numeric form is
     * imposed here.
     */
    @SerializedName("Area")
    @Expose
    private String area;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * Boxed, so an unset zip code stays null and is left out of the body.
     */
    @SerializedName("ZipCode")
    @Expose
    private Integer zipCode;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getUSERID() {
        return uSERID;
    }

    public void setUSERID(String uSERID) {
        this.uSERID = uSERID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getZipCode() {
        return zipCode;
    }

    public void setZipCode(Integer zipCode) {
        this.zipCode = zipCode;
    }

}
