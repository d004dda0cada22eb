/*
 * Holds a reply with a numeric code and a single string payload in data.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 支付宝支付
 */
public class ZFBBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
