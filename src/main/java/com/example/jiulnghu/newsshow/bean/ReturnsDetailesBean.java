/*
 * Has the same fields as ReturnsDetailedTwoBean: a code plus a list of entries with creation time,
 * buyer name and amount. Its nested DataBean is a separate type, so a list of one class's entries
 * can't be assigned to the other's.
 */
package com.example.jiulnghu.newsshow.bean;

import java.util.List;

/**
 * 奖励明细
 */
public class ReturnsDetailesBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int create_time;
        private String buyer_name;
        private double amount;

        public int getCreate_time() {
            return create_time;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public double getAmount() {
            return amount;
        }
    }
}
