/*
 * Builds the JSON body for a category search. Three credential fields identify the caller, and the
 * fourth carries the search text. Each field's @SerializedName gives the key the server reads.
 * Setters store values without checks, so an unset field stays null.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for Category_Search. CategoryName is the text typed so far; the server matches
 * categories whose name holds it.
 */
public class CategorySearchRequest implements Serializable {

    private final static long serialVersionUID = 1876632572181650306L;
    @SerializedName("ApiKey")
    @Expose
    private String apiKey;
    @SerializedName("USERID")
    @Expose
    private String uSERID;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    /**
     * An empty string is written as "" as it stands, because the setter neither trims nor rejects
     * it.
     */
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;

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

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
