/*
 * Carries the three stored credentials as the JSON body of a profile request. Gson writes each
 * field under the key named in its @SerializedName, so renaming a Java field or accessor does not
 * change the wire format.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for User_Profile: only the stored credentials.
 */
public class UserProfileRequest implements Serializable {

    /**
     * Fixed so that instances serialized by one build still read back in another build with the
     * same fields.
     */
    private final static long serialVersionUID = -1566622676683807415L;
    @SerializedName("ApiKey")
    @Expose
    private String apiKey;
    @SerializedName("USERID")
    @Expose
    private String uSERID;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;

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

}
