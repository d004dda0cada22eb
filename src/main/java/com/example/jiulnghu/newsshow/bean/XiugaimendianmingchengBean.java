/*
 * Holds a reply that carries only a message text, with no numeric code.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 修改门店名称
 */
public class XiugaimendianmingchengBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
