/*
 * Carries six strings that Gson writes as a JSON object under the keys named in @SerializedName:
 * three that identify the caller, the article's ID and Title, and the free-text Description. A
 * field never set stays null and, under Gson's default settings, is left out of the JSON rather
 * than sent as null.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for Add_Report: the article reported, its title and the reason given in Description.
 */
public class ReportRequest implements Serializable {

    /**
     * Static, so Gson skips it; it only versions Java serialization of the object.
     */
    private final static long serialVersionUID = 4590918294016240934L;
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
    /**
     * Sent beside Article_NewsID as a key of its own; nothing here checks that it matches the
     * article's stored title.
     */
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
