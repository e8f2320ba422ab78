/*
 * Holds four strings that Gson writes as a JSON object, each under its @SerializedName key: the
 * three that identify the caller and the ID of the one article asked for. Fields never set stay
 * null and, under Gson's defaults, are left out of the body.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for Get_Single_Article: the stored credentials and the article to fetch.
 */
public class SingleArticleRequest implements Serializable {

    /**
     * Static, so it never appears in the JSON; it only versions Java serialization.
     */
    private final static long serialVersionUID = -8302193421795284035L;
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
     * Same key as Constants.ArticleNewsID and the request classes.
     */
    @SerializedName("Article_NewsID")
    @Expose
    private String articleNewsID;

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

    public String getArticleNewsID() {
        return articleNewsID;
    }

    public void setArticleNewsID(String articleNewsID) {
        this.articleNewsID = articleNewsID;
    }

}
