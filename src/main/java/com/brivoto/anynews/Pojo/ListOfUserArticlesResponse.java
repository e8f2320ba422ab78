package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of List_All_User_Articles: the articles this user has posted.
 */
public class ListOfUserArticlesResponse implements Serializable {

    private final static long serialVersionUID = -9022796373018519420L;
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

        private final static long serialVersionUID = 774678826663027296L;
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
     * One article the user posted.
     */
    public static class Datum implements Serializable {

        private final static long serialVersionUID = -4843450691681147260L;
        /**
         * Same key as Constants.ArticleNewsID and the request classes.
         */
        @SerializedName("Article_NewsID")
        @Expose
        private String articleNewsID;
        @SerializedName("Title")
        @Expose
        private String title;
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

        /**
         * Address of the article's image.
         */
        public static class ArticleNewsImageData implements Serializable {

            private final static long serialVersionUID = -2593840482869305339L;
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

}
