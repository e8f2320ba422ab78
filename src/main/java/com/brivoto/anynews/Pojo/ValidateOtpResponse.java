/*
 * Maps the JSON answer of an OTP check: Gson fills success and the nested extras object, and
 * callers read both through the getters after the call returns. Callers test success first and
 * then read from extras accordingly.
 */
package com.brivoto.anynews.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of Validate_User_OTP. On success extras carries the credentials every later request
 * sends (ApiKey, USERID, SessionID); on failure only msg is set.
 */
public class ValidateOtpResponse implements Serializable {

    private final static long serialVersionUID = 1894230675120938477L;
    /**
     * Boxed, so a missing key leaves null. Unboxing it, as assertTrue(...getSuccess()) in the
     * tests does, then throws NullPointerException.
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

    public class Extras implements Serializable {

        private final static long serialVersionUID = -6230981457703318826L;
        /**
         * Text, shown in a Toast when the code is refused.
         */
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("ApiKey")
        @Expose
        private String apiKey;
        @SerializedName("USERID")
        @Expose
        private String uSERID;
        /**
         * Read together with ApiKey and USERID. A later successful check for the same phone, even
         * from another device, supplies new values that replace the app's session.
         */
        @SerializedName("SessionID")
        @Expose
        private String sessionID;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getApiKey() {
            return apiKey;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public String getUSERID() {
            return uSERID;
        }

        public void setUSERID(String uSERID) {
            this.uSERID = uSERID;
        }

        public String getSessionID() {
            return sessionID;
        }

        public void setSessionID(String sessionID) {
            this.sessionID = sessionID;
        }

    }

}
