/*
 * Request body for adding an article, turned into JSON by Gson with each key taken from the
 * field's @SerializedName value rather than the Java field name. A caller fills it through the
 * setters before handing it to the serializer. It carries ApiKey, USERID and SessionID
 * credentials, the article text, media references with their availability flags, language and
 * category identifiers, a numeric type and a time string. Every field is a reference type, so
 * anything not set stays null, and Gson's default output drops null fields.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddArticleRequest implements Serializable
{

    /**
     * Fixed identifier for Java serialization, so a stream written by one build can be read by
     * another while the field layout stays compatible.
     */
    private final static long serialVersionUID = -6092588703573802222L;
    /**
     * The key strings mix casing styles (ApiKey, USERID, Article_News_YouTube_Link) and must match
     * the receiving side exactly; renaming a Java field leaves the JSON unchanged, while editing
     * an annotation changes the wire format.
     */
    @SerializedName("ApiKey")
    @Expose
    private String apiKey;
    @SerializedName("USERID")
    @Expose
    private String uSERID;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ImageID")
    @Expose
    private String imageID;
    @SerializedName("Article_News_YouTube_Link")
    @Expose
    private String articleNewsYouTubeLink;
    @SerializedName("LanguageID")
    @Expose
    private String languageID;
    @SerializedName("CategoryID")
    @Expose
    private String categoryID;
    /**
     * Boxed Boolean, so there are three states (true, false and unset); an unset flag is null and
     * is left out of default Gson output rather than sent as false.
     */
    @SerializedName("Article_News_Image_Available")
    @Expose
    private Boolean articleNewsImageAvailable;
    @SerializedName("Article_News_Video_Available")
    @Expose
    private Boolean articleNewsVideoAvailable;
    @SerializedName("Article_Type")
    @Expose
    private Integer articleType;
    /**
     * Kept as a plain string; nothing here parses or formats it, so the caller decides the format.
     */
    @SerializedName("Time")
    @Expose
    private String time;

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

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getImageID()
    {
        return imageID;
    }

    public void setImageID(String imageID)
    {
        this.imageID = imageID;
    }

    public String getArticleNewsYouTubeLink()
    {
        return articleNewsYouTubeLink;
    }

    public void setArticleNewsYouTubeLink(String articleNewsYouTubeLink)
    {
        this.articleNewsYouTubeLink = articleNewsYouTubeLink;
    }

    public String getLanguageID()
    {
        return languageID;
    }

    public void setLanguageID(String languageID)
    {
        this.languageID = languageID;
    }

    public String getCategoryID()
    {
        return categoryID;
    }

    public void setCategoryID(String categoryID)
    {
        this.categoryID = categoryID;
    }

    public Boolean getArticleNewsImageAvailable()
    {
        return articleNewsImageAvailable;
    }

    public void setArticleNewsImageAvailable(Boolean articleNewsImageAvailable)
    {
        this.articleNewsImageAvailable = articleNewsImageAvailable;
    }

    public Boolean getArticleNewsVideoAvailable()
    {
        return articleNewsVideoAvailable;
    }

    public void setArticleNewsVideoAvailable(Boolean articleNewsVideoAvailable)
    {
        this.articleNewsVideoAvailable = articleNewsVideoAvailable;
    }

    public Integer getArticleType()
    {
        return articleType;
    }

    public void setArticleType(Integer articleType)
    {
        this.articleType = articleType;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }
}
