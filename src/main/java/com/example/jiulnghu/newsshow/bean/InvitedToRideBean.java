/*
 * Response holding only a status code and a message string.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 邀请好友同行
 */
public class InvitedToRideBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
