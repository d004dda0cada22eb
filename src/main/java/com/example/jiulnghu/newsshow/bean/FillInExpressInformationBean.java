/*
 * Response holding only a status code and a message string.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 退货填写物流信息
 */
public class FillInExpressInformationBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
