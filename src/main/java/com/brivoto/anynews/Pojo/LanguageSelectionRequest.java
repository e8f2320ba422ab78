/*
 * Forms the JSON body sent to change the user's language: the three credential fields plus the
 * chosen language ID. Each is mapped by @SerializedName to the server's key. Values are stored as
 * given, with no checks, and an unset field stays null.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for Update_User_Language: the stored credentials and the chosen language's ID.
 */
public class LanguageSelectionRequest implements Serializable {

    private final static long serialVersionUID = -3692030070762553288L;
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
     * A String like LanguagesListResponse.Datum's languageID, so an ID taken from that list can be
     * passed here unchanged.
     */
    @SerializedName("LanguageID")
    @Expose
    private String languageID;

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

    public String getLanguageID() {
        return languageID;
    }

    public void setLanguageID(String languageID) {
        this.languageID = languageID;
    }

}
