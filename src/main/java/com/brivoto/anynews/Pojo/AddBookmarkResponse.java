package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response of Add_Bookmark. On success extras.Status holds the text to show; on refusal extras.msg
 * does.
 */
public class AddBookmarkResponse implements Serializable {

    private final static long serialVersionUID = 7321790227641383056L;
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

        private final static long serialVersionUID = 4258821832215525631L;
        /**
         * The server's message as text, shown as it is (for example "SESSION EXPIRED").
         */
        @SerializedName("msg")
        @Expose
        private String msg;
        /**
         * Text shown when the bookmark was added.
         */
        @SerializedName("Status")
        @Expose
        private String status;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
