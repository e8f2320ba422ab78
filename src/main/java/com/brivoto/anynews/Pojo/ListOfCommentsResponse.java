package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of List_All_Comment_For_Article: the article's comments.
 */
public class ListOfCommentsResponse implements Serializable {

    private final static long serialVersionUID = -7784265853106150709L;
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

        private final static long serialVersionUID = -6307956687872664034L;
        /**
         * The server's message as text, shown as it is (for example "SESSION EXPIRED").
         */
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("Data")
        @Expose
        private List<Datum> data = null;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

    }

    /**
     * One comment with its author's picture.
     */
    public static class Datum implements Serializable {

        private final static long serialVersionUID = -1628680024061062390L;
        @SerializedName("Comment")
        @Expose
        private String comment;
        /**
         * Null when the commenter has no picture.
         */
        @SerializedName("User_Image_Data")
        @Expose
        private UserImageData userImageData;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public UserImageData getUserImageData() {
            return userImageData;
        }

        public void setUserImageData(UserImageData userImageData) {
            this.userImageData = userImageData;
        }

        /**
         * Address of the commenter's picture.
         */
        public static class UserImageData implements Serializable {

            private final static long serialVersionUID = 8363584407979485942L;
            /**
             * Address of the image at its original size.
             */
            @SerializedName("ImageOriginal")
            @Expose
            private String imageOriginal;

            public String getImageOriginal() {
                return imageOriginal;
            }

            public void setImageOriginal(String imageOriginal) {
                this.imageOriginal = imageOriginal;
            }

        }

    }

}
