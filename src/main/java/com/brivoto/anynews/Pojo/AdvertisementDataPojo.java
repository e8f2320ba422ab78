/*
 * Holds one advertisement record parsed from JSON by Gson, each field bound to the key named in
 * its @SerializedName. Beside flat strings, integers and flags, it nests an AdvertisementImageData
 * object and a list of AdvertisementViewedData entries, which Gson builds by the same key-mapping
 * rules. Nothing here validates or derives values. A key missing from the input leaves its field
 * at its initial value, which is null for every field, so readers must check for null before
 * unboxing or iterating.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdvertisementDataPojo implements Serializable
{

    /**
     * The Java field id reads the key "_id", and v further down reads "__v"; the
     * underscore-prefixed names exist only in the annotations.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("Advertisement_Image_Data")
    @Expose
    private AdvertisementImageData advertisementImageData;
    @SerializedName("AdvertisementID")
    @Expose
    private String advertisementID;
    @SerializedName("Company_Name")
    @Expose
    private String companyName;
    @SerializedName("Advertisement_Type")
    @Expose
    private Integer advertisementType;
    @SerializedName("Advertisement_Name")
    @Expose
    private String advertisementName;
    @SerializedName("Advertisement_Link")
    @Expose
    private String advertisementLink;
    /**
     * Gson fills this from "SNo" by reflection on the field, independent of the getsNo and setsNo
     * accessor names.
     */
    @SerializedName("SNo")
    @Expose
    private Integer sNo;
    /**
     * The element type is Object, so Gson picks each element's Java type from its JSON token:
     * numbers become Double, strings String and objects a map. For example, an element 560001
     * arrives as 560001.0, so equals against an Integer 560001 returns false. The null initializer
     * stays when the key is absent.
     */
    @SerializedName("AreaCode_Array")
    @Expose
    private List<Object> areaCodeArray = null;
    @SerializedName("Advertisement_Image_Available")
    @Expose
    private Boolean advertisementImageAvailable;
    /**
     * Boxed Boolean: a missing Status key leaves null, and unboxing it in a condition such as if
     * (getStatus()) throws NullPointerException.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Timestamps stay as the raw strings from the payload with no date parsing, so any sorting on
     * these fields is string ordering unless the caller converts them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Gson builds each element as AdvertisementViewedData because the generic type is declared on
     * the field; an empty JSON array gives an empty list, and a missing key leaves null.
     */
    @SerializedName("ViewedData")
    @Expose
    private List<AdvertisementViewedData> viewedData = null;
    @SerializedName("__v")
    @Expose
    private Integer v;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public AdvertisementImageData getAdvertisementImageData()
    {
        return advertisementImageData;
    }

    public void setAdvertisementImageData(AdvertisementImageData advertisementImageData)
    {
        this.advertisementImageData = advertisementImageData;
    }

    public String getAdvertisementID()
    {
        return advertisementID;
    }

    public void setAdvertisementID(String advertisementID)
    {
        this.advertisementID = advertisementID;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public Integer getAdvertisementType()
    {
        return advertisementType;
    }

    public void setAdvertisementType(Integer advertisementType)
    {
        this.advertisementType = advertisementType;
    }

    public String getAdvertisementName()
    {
        return advertisementName;
    }

    public void setAdvertisementName(String advertisementName)
    {
        this.advertisementName = advertisementName;
    }

    public String getAdvertisementLink()
    {
        return advertisementLink;
    }

    public void setAdvertisementLink(String advertisementLink)
    {
        this.advertisementLink = advertisementLink;
    }

    public Integer getsNo()
    {
        return sNo;
    }

    public void setsNo(Integer sNo)
    {
        this.sNo = sNo;
    }

    public List<Object> getAreaCodeArray()
    {
        return areaCodeArray;
    }

    public void setAreaCodeArray(List<Object> areaCodeArray)
    {
        this.areaCodeArray = areaCodeArray;
    }

    public Boolean getAdvertisementImageAvailable()
    {
        return advertisementImageAvailable;
    }

    public void setAdvertisementImageAvailable(Boolean advertisementImageAvailable)
    {
        this.advertisementImageAvailable = advertisementImageAvailable;
    }

    public Boolean getStatus()
    {
        return status;
    }

    public void setStatus(Boolean status)
    {
        this.status = status;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt(String createdAt)
    {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt()
    {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public List<AdvertisementViewedData> getViewedData()
    {
        return viewedData;
    }

    public void setViewedData(List<AdvertisementViewedData> viewedData)
    {
        this.viewedData = viewedData;
    }

    public Integer getV()
    {
        return v;
    }

    public void setV(Integer v)
    {
        this.v = v;
    }

}
