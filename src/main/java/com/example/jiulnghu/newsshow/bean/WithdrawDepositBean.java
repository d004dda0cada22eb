/*
 * Holds a reply with a code, a message and a data object that reuses
 * WithdrawalRecordBean.DataBeanX. Changing that nested class therefore changes this reply's shape
 * too.
 */
package com.example.jiulnghu.newsshow.bean;

/**
 * 提现记录
 */
public class WithdrawDepositBean {
    private int code;
    private String msg;
    private WithdrawalRecordBean.DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public WithdrawalRecordBean.DataBeanX getData() {
        return data;
    }
}
