/*
 * Holds a reply whose data is wrapped twice: the outer object carries a code, and an inner object
 * carries the list of entries with a refund amount and a note, both kept as strings. Callers reach
 * the list through getData().getData(), and either step returns null when that level was never
 * filled.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 退货记录详情
 */
public class TheReturnDetailsBean {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Kept as a String, so any arithmetic needs the caller to parse it first.
             */
            private String refundmoney;
            private String returnnote;

            public String getRefundmoney() {
                return refundmoney;
            }

            public String getReturnnote() {
                return returnnote;
            }
        }
    }
}
