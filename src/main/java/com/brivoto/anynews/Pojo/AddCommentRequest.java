/*
 * Holds the JSON body Gson writes when a comment is added to an article. Each private field is
 * tied by @SerializedName to the exact key the server reads, so a field can be renamed freely but
 * a key string cannot. The getters and setters only read and replace fields, with no checks. A
 * field left unset stays null.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body for Add_Comment: the stored credentials, the article and the comment text.
 */
public class AddCommentRequest implements Serializable {

    /**
     * Fixed version tag for Java serialization. Changing it makes instances serialized earlier
     * fail to read back, with InvalidClassException.
     */
    private final static long serialVersionUID = 6733131366023003391L;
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
    @SerializedName("Comment")
    @Expose
    private String comment;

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
