package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of Get_Single_Article: one article under extras.Data, with this user's like status.
 */
public class SingleArticleResponse implements Serializable {

    private final static long serialVersionUID = 5259434907509393874L;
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

        private final static long serialVersionUID = 2188789885928574666L;
        /**
         * The server's message as text, shown as it is (for example "SESSION EXPIRED").
         */
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("Data")
        @Expose
        private Data data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }

    /**
     * The article itself.
     */
    public static class Data implements Serializable {

        private final static long serialVersionUID = -3424337477830028396L;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Description")
        @Expose
        private String description;
        /**
         * 1 for an image article, 2 for a video article. Integer, so a missing key is null and
         * comparing it with == 1 throws.
         */
        @SerializedName("Article_Type")
        @Expose
        private Integer articleType;
        /**
         * The video's YouTube address; empty for an image article.
         */
        @SerializedName("Article_News_YouTube_Link")
        @Expose
        private String articleNewsYouTubeLink;
        /**
         * Null when the key is absent. Callers read it only for an article of type 1.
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
        /**
         * True when this user likes the article. Boxed, so a missing key is null.
         */
        @SerializedName("Like_Status")
        @Expose
        private Boolean likeStatus;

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

        public Integer getArticleType() {
            return articleType;
        }

        public void setArticleType(Integer articleType) {
            this.articleType = articleType;
        }

        public String getArticleNewsYouTubeLink() {
            return articleNewsYouTubeLink;
        }

        public void setArticleNewsYouTubeLink(String articleNewsYouTubeLink) {
            this.articleNewsYouTubeLink = articleNewsYouTubeLink;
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

        public Boolean getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(Boolean likeStatus) {
            this.likeStatus = likeStatus;
        }

        /**
         * Address of the article's image.
         */
        public static class ArticleNewsImageData implements Serializable {

            private final static long serialVersionUID = -602874923842806510L;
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
