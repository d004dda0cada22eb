/*
 * Response with a code and a message whose data reuses TheReturnDetailsBean.DataBeanX, so any
 * change to that class also changes how this response is parsed.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 退款
 */
public class RefundBean {
    private int code;
    private String msg;
    private TheReturnDetailsBean.DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TheReturnDetailsBean.DataBeanX getData() {
        return data;
    }
}
