/*
 * Holds a reply with a numeric code and a message, both left at 0 or null unless set by
 * reflection.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 修改昵称
 */
public class UpdateBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
