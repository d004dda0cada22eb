/*
 * Holds a reply with a numeric code and a message text; with only getters, the fields stay 0 or
 * null unless set by reflection.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 修改密码
 */
public class RetrievepasswordBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
