package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the splash screen's session check. success is true while the stored ApiKey, USERID
 * and SessionID still hold; otherwise extras carries the reason in msg (e.g. "SESSION EXPIRED").
 */
public class Splash implements Serializable {

    private final static long serialVersionUID = 3120476125867308142L;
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

    public class Extras implements Serializable {

        private final static long serialVersionUID = -2085623370812246451L;
        /**
         * Text, shown as it is.
         */
        @SerializedName("msg")
        @Expose
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
