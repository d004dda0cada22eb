/*
 * Holds a reply with a code and a payment parameter object: app id, partner id, prepay id,
 * package, nonce string, int timestamp and signature. Gson fills the fields by reflection, and the
 * annotation on packageX maps the JSON key "package" onto it. That mapping is needed because
 * package is a reserved word in Java and can't be a field name.
 */
package com.example.jiulnghu.newsshow.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付
 */
public class WXBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * An int, so the value must fit in 32 bits signed or parsing fails.
         */
        private int timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
