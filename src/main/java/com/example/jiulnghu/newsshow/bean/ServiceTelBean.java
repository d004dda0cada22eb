/*
 * Holds a reply with a numeric code and a single string payload; both fields stay 0 or null unless
 * set by reflection.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 客服电话
 */
public class ServiceTelBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
