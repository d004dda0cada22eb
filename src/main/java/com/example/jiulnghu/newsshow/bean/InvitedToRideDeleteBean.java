/*
 * Response holding only a status code and a message string.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 同行好友删除
 */
public class InvitedToRideDeleteBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
