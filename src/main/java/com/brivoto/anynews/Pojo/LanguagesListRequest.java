/*
 * Request body holding credentials (ApiKey, USERID, SessionID) plus a category and a skip/limit
 * page window, with plain getters and setters. Gson writes each field under the key given in its
 * @SerializedName rather than under the Java name.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguagesListRequest implements Serializable {

  private static final long serialVersionUID = -2559741560433801045L;
  @SerializedName("ApiKey")
  @Expose
  private String apiKey;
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
   * Boxed Integer so skip and limit can stay null; Gson leaves null fields out of its JSON by
   * default, so an unset page window sends no key.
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

  public String getSessionID() {
    return sessionID;
  }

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
