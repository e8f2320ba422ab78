package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of Category_Search: the categories whose name holds the searched text.
 */
public class CategorySearchResponse implements Serializable {

    private final static long serialVersionUID = -5659905464375259376L;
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

        private final static long serialVersionUID = -3267754329254884489L;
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
     * One matching category.
     */
    public static class Datum implements Serializable {

        private final static long serialVersionUID = 7153336351177687082L;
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
