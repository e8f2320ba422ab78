package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of List_All_Languages: every language an article can be posted in.
 */
public class LanguagesListResponse implements Serializable {

    private final static long serialVersionUID = 4055953335087779674L;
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

        private final static long serialVersionUID = 5260410799360159389L;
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
     * One language.
     */
    public static class Datum implements Serializable {

        private final static long serialVersionUID = 7033771630694632063L;
        @SerializedName("LanguageID")
        @Expose
        private String languageID;
        @SerializedName("LanguageName")
        @Expose
        private String languageName;

        public String getLanguageID() {
            return languageID;
        }

        public void setLanguageID(String languageID) {
            this.languageID = languageID;
        }

        public String getLanguageName() {
            return languageName;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

    }

}
