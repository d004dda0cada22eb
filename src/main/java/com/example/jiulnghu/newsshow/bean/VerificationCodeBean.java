/*
 * Holds a reply with a numeric code, a message and an int data value; nothing here says what the
 * data number means, and it stays 0 if absent.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 发送验证码
 */
public class VerificationCodeBean {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
