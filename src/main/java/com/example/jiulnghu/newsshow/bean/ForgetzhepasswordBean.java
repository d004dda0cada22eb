/*
 * Response exposing only a status code, with no message field.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 忘记登录密码
 */
public class ForgetzhepasswordBean {
    private int code;

    public int getCode() {
        return code;
    }
}
