/*
 * Response holding only a status code and a message.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 关联车辆
 */
public class BindingcarBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
