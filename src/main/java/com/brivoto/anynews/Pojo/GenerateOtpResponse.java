package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of Generate_User_OTP. The code itself is not in the answer; it reaches the user apart
 * from the app, and extras only carries the server's message.
 */
public class GenerateOtpResponse implements Serializable {

    private final static long serialVersionUID = -7364021548839214035L;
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

        private final static long serialVersionUID = 5519876402317790564L;
        /**
         * Text, shown in a Toast.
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
