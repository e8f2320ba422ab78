package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Addresses of an advertisement's image, one per size; the "Advertisement_Image_Data" object of
 * AdvertisementDataPojo.
 */
public class AdvertisementImageData implements Serializable {

    private final static long serialVersionUID = -7011555467158515287L;
    /**
     * Address of the image at its original size.
     */
    @SerializedName("ImageOriginal")
    @Expose
    private String imageOriginal;
    /**
     * Address of the image scaled to 250.
     */
    @SerializedName("Image250")
    @Expose
    private String image250;

    public String getImageOriginal() {
        return imageOriginal;
    }

    public void setImageOriginal(String imageOriginal) {
        this.imageOriginal = imageOriginal;
    }

    public String getImage250() {
        return image250;
    }

    public void setImage250(String image250) {
        this.image250 = image250;
    }

}
