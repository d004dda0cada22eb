/*
 * Response with a code and a list of records that each hold only an order number string; callers
 * read it from a list element, for example getData().get(0).
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 下单
 */
public class OrderFormBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ordernum;

        public String getOrdernum() {
            return ordernum;
        }
    }
}
