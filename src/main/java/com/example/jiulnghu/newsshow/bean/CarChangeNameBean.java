/*
 * Response holding only a status code and a message string.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 车辆修改名称
 */
public class CarChangeNameBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
