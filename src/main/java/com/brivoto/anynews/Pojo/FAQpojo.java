/*
 * Holds one help entry's title and description under the JSON keys Title and Description. The
 * getters and setters only read and replace these two fields.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One help entry: its title and description. HelpActivity builds these from the help response.
 */
public class FAQpojo implements Serializable {

  /**
   * Fixed so that serialized entries keep deserializing; changing it breaks that with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 4736180512399261875L;
  @SerializedName("Title")
  @Expose
  private String title;
  @SerializedName("Description")
  @Expose
  private String description;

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
