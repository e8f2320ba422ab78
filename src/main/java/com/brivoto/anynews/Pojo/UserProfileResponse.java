package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of User_Profile. Unlike the other responses, it has no extras: the profile fields sit at
 * the top level beside success.
 */
public class UserProfileResponse implements Serializable {

    private final static long serialVersionUID = -2603680407210549786L;
    /**
     * Boolean, so a missing "success" key leaves null; unboxing it in an if then throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Whether the user has a profile picture. Boxed: a missing key is null, and MoreFragment
     * unboxes it.
     */
    @SerializedName("User_Image_Available")
    @Expose
    private Boolean userImageAvailable;
    @SerializedName("EmailID")
    @Expose
    private String emailID;
    /**
     * Null when the user has no picture.
     */
    @SerializedName("User_Image_Data")
    @Expose
    private UserImageData userImageData;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Boolean getUserImageAvailable() {
        return userImageAvailable;
    }

    public void setUserImageAvailable(Boolean userImageAvailable) {
        this.userImageAvailable = userImageAvailable;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public UserImageData getUserImageData() {
        return userImageData;
    }

    public void setUserImageData(UserImageData userImageData) {
        this.userImageData = userImageData;
    }

    /**
     * Address of the user's profile picture.
     */
    public static class UserImageData implements Serializable {

        private final static long serialVersionUID = 2037247302401272865L;
        /**
         * Address of the image scaled to 250.
         */
        @SerializedName("Image250")
        @Expose
        private String image250;

        public String getImage250() {
            return image250;
        }

        public void setImage250(String image250) {
            this.image250 = image250;
        }

    }

}
