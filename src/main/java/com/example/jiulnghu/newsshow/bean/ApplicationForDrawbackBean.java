/*
 * Response holding only a data string, read through getData.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 申请退款
 */
public class ApplicationForDrawbackBean {
    private String data;

    public String getData() {
        return data;
    }
}
