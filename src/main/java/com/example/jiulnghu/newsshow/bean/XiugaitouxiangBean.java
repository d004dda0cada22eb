/*
 * Holds a reply with a numeric code and a message, both unset until filled by reflection.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 修改头像
 */
public class XiugaitouxiangBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
