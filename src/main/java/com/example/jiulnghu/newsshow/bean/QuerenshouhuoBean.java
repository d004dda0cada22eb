/*
 * Response exposing only a message string, with no status code to branch on.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 确认收货
 */
public class QuerenshouhuoBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
