/*
 * Receives the JSON answer that lists categories. Gson fills success and extras, and extras holds
 * the message and a list of Datum, each an ID paired with a display name. A reader checks success
 * first, then reads getExtras().getData(). Any object or list the server leaves out stays null, so
 * each level needs a null check before use.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of List_All_categories: the categories of the user's language.
 */
public class CategoriesResponse implements Serializable {

    private final static long serialVersionUID = -7908305574789156559L;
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

        private final static long serialVersionUID = 7192220345621241919L;
        /**
         * The server's message as text, shown as it is (for example "SESSION EXPIRED").
         */
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * Starts as null, and Gson replaces it only when "Data" is present. An answer without that
         * key therefore leaves getData() returning null, not an empty list.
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
     * One category.
     */
    public static class Datum implements Serializable {

        private final static long serialVersionUID = -9174287366948936308L;
        /**
         * Kept as a String, so comparing two category IDs needs equals(), not ==.
         */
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
