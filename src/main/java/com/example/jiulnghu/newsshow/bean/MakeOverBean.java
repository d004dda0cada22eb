/*
 * Response holding only a status code and a message.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 转让车辆
 */
public class MakeOverBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
