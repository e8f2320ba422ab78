package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of List_All_Categories_With_Language: the categories of the language asked for.
 */
public class LanguagesCategoriesResponse implements Serializable {

    private final static long serialVersionUID = 6545169856862121314L;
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

        private final static long serialVersionUID = 1762161633485968193L;
        /**
         * A number: callers use it as an index into APIMessages.ErrorMessages, so it must fall
         * within that array.
         */
        @SerializedName("msg")
        @Expose
        private Integer msg;
        @SerializedName("Data")
        @Expose
        private List<Datum> data = null;

        public Integer getMsg() {
            return msg;
        }

        public void setMsg(Integer msg) {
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
     * One category of that language.
     */
    public static class Datum implements Serializable {

        private final static long serialVersionUID = -8462651307762782537L;
        @SerializedName("CategoryID")
        @Expose
        private String categoryID;
        @SerializedName("CategoryName")
        @Expose
        private String categoryName;

        public String getCategoryID() {
            return categoryID;
        }

        public void setCategoryID(String categoryID) {
            this.categoryID = categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

    }

}
