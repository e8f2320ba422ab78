package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of List_All_Articles: one page of a category's articles, newest first.
 */
public class ListAllArticlesResponse implements Serializable {

    private final static long serialVersionUID = 9077926645179537627L;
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

        private final static long serialVersionUID = 3889521338961411446L;
        /**
         * The server's message as text, shown as it is (for example "SESSION EXPIRED").
         */
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * One entry per article; null, not an empty list, when the key is absent.
         */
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
     * One article of the category.
     */
    public static class Datum implements Serializable {

        private final static long serialVersionUID = -2391255910322615627L;
        /**
         * Same key as Constants.ArticleNewsID and the request classes.
         */
        @SerializedName("Article_NewsID")
        @Expose
        private String articleNewsID;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * Null when the key is absent. Most callers read it without a null check, so every article,
         * a video one too, should carry it.
         */
        @SerializedName("Article_News_Image_Data")
        @Expose
        private ArticleNewsImageData articleNewsImageData;
        /**
         * The raw time string, such as 2020-01-01T10:00:00.000Z; callers parse it with
         * SimpleDateFormat.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        public String getArticleNewsID() {
            return articleNewsID;
        }

        public void setArticleNewsID(String articleNewsID) {
            this.articleNewsID = articleNewsID;
        }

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

        public ArticleNewsImageData getArticleNewsImageData() {
            return articleNewsImageData;
        }

        public void setArticleNewsImageData(ArticleNewsImageData articleNewsImageData) {
            this.articleNewsImageData = articleNewsImageData;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * Addresses of the article's image.
         */
        public static class ArticleNewsImageData implements Serializable {

            private final static long serialVersionUID = 631200871636111610L;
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

    }

}
