/*
 * Response carrying a status code, a message and a data object with three float amounts: money,
 * nwithdrawm and withdrawedm.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 余额
 */
public class BalanceBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Same three float fields as the balances in LoginBean.DataBean.
     */
    public static class DataBean {
        private float money;
        private float nwithdrawm;
        private float withdrawedm;

        public float getMoney() {
            return money;
        }

        public float getNwithdrawm() {
            return nwithdrawm;
        }

        public float getWithdrawedm() {
            return withdrawedm;
        }
    }
}
