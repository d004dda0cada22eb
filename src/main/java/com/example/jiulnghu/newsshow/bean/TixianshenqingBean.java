/*
 * Holds a reply that carries only a numeric code, with no message or payload.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 提现申请
 */
public class TixianshenqingBean {
    private int code;

    public int getCode() {
        return code;
    }
}
