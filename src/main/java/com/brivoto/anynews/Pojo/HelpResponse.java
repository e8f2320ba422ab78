package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response of List_All_Help_Data: the help entries, each a title and its description.
 */
public class HelpResponse implements Serializable {

    private final static long serialVersionUID = -2155966678985366433L;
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

        private final static long serialVersionUID = 5997889662417905292L;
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
     * One help entry.
     */
    public static class Datum implements Serializable {

        private final static long serialVersionUID = -8742064525157646985L;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Description")
        @Expose
        private String description;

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

    }

}
