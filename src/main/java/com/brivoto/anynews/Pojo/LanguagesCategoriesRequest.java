/*
 * Request body sent as JSON through Gson, with keys from each field's annotation: ApiKey, USERID
 * and SessionID credentials, a LanguageID, and skip and limit integers.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguagesCategoriesRequest implements Serializable
{

    @SerializedName("ApiKey")
    @Expose
    private String apiKey;
    @SerializedName("USERID")
    @Expose
    private String uSERID;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("LanguageID")
    @Expose
    private String languageID;
    /**
     * skip and limit are boxed Integers: one left unset stays null, and Gson's default output
     * leaves its key out instead of sending 0. For example, setSkip(0) with limit unset gives
     * "skip":0 and no "limit" key.
     */
    @SerializedName("skip")
    @Expose
    private Integer skip;
    @SerializedName("limit")
    @Expose
    private Integer limit;
    private final static long serialVersionUID = -4098671620630471044L;

    public String getApiKey()
    {
        return apiKey;
    }

    public void setApiKey(String apiKey)
    {
        this.apiKey = apiKey;
    }

    public String getUSERID()
    {
        return uSERID;
    }

    public void setUSERID(String uSERID)
    {
        this.uSERID = uSERID;
    }

    public String getSessionID()
    {
        return sessionID;
    }

    public void setSessionID(String sessionID)
    {
        this.sessionID = sessionID;
    }

    public String getLanguageID()
    {
        return languageID;
    }

    public void setLanguageID(String languageID)
    {
        this.languageID = languageID;
    }

    public Integer getSkip()
    {
        return skip;
    }

    public void setSkip(Integer skip)
    {
        this.skip = skip;
    }

    public Integer getLimit()
    {
        return limit;
    }

    public void setLimit(Integer limit)
    {
        this.limit = limit;
    }

}
