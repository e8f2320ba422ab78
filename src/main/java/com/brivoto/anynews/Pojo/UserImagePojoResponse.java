package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of the image upload (upload/Upload_Image): the new image's ID under extras.
 */
public class UserImagePojoResponse implements Serializable {

    private final static long serialVersionUID = -3878900216924329212L;
    /**
     * Boolean, so a missing "success" key leaves null; unboxing it in an if then throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("extras")
    @Expose
    private Extras extras;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Extras getExtras() {
        return extras;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public static class Extras implements Serializable {

        private final static long serialVersionUID = -305280293245875187L;
        /**
         * A number: callers use it as an index into APIMessages.ErrorMessages, so it must fall
         * within that array.
         */
        @SerializedName("msg")
        @Expose
        private Integer msg;
        /**
         * ID of the stored image, sent on as ImageID with a post or a profile update.
         */
        @SerializedName("ImageID")
        @Expose
        private String imageID;

        public Integer getMsg() {
            return msg;
        }

        public void setMsg(Integer msg) {
            this.msg = msg;
        }

        public String getImageID() {
            return imageID;
        }

        public void setImageID(String imageID) {
            this.imageID = imageID;
        }

    }

}
