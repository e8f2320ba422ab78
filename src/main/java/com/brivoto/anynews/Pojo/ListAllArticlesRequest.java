/*
 * Request body for the article list: the same ApiKey, USERID and SessionID credentials, a
 * CategoryID filter and a skip/limit window, each field sent by Gson under its @SerializedName
 * key.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListAllArticlesRequest implements Serializable {

  private static final long serialVersionUID = -2559741560433801045L;
  @SerializedName("ApiKey")
  @Expose
  private String apiKey;
  /**
   * Java field uSERID is written as USERID by Gson, matching Constants.UserID.
   */
  @SerializedName("USERID")
  @Expose
  private String uSERID;
  @SerializedName("SessionID")
  @Expose
  private String sessionID;
  @SerializedName("CategoryID")
  @Expose
  private String categoryID;
  /**
   * Both paging values are boxed and start as null; Gson omits null fields by default, so the
   * server receives only the ones a caller set.
   */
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

  public String getCategoryID() {
    return categoryID;
  }

  public void setCategoryID(String categoryID) {
    this.categoryID = categoryID;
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
