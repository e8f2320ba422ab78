/*
 * Request body asking for an article's comments: the shared ApiKey, USERID and SessionID
 * credentials, the Article_NewsID of the article and a skip/limit window, each serialized by Gson
 * under its @SerializedName key.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListOfCommentsRequest implements Serializable {

  /**
   * Own serialVersionUID, so Java serialization accepts a stored instance only while this value
   * stays the same.
   */
  private static final long serialVersionUID = -7017799317166493827L;
  @SerializedName("ApiKey")
  @Expose
  private String apiKey;
  @SerializedName("USERID")
  @Expose
  private String uSERID;
  @SerializedName("SessionID")
  @Expose
  private String sessionID;
  @SerializedName("Article_NewsID")
  @Expose
  private String articleNewsID;
  @SerializedName("skip")
  @Expose
  private Integer skip;
  @SerializedName("limit")
  @Expose
  private Integer limit;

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

  /**
   * @return The sessionID
   */
  public String getSessionID() {
    return sessionID;
  }

  /**
   * @param sessionID The SessionID
   */
  public void setSessionID(String sessionID) {
    this.sessionID = sessionID;
  }

  public String getArticleNewsID() {
    return articleNewsID;
  }

  public void setArticleNewsID(String articleNewsID) {
    this.articleNewsID = articleNewsID;
  }

  public Integer getSkip() {
    return skip;
  }

  public void setSkip(Integer skip) {
    this.skip = skip;
  }

  public Integer getLimit() {
    return limit;
  }

  public void setLimit(Integer limit) {
    this.limit = limit;
  }

}
