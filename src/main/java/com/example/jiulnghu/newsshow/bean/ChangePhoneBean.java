/*
 * Response holding only a status code and a message.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 修改手机号
 */
public class ChangePhoneBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
