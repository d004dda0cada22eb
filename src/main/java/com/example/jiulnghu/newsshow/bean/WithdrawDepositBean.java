package com.example.jiulnghu.newsshow.bean;

/**
 * 提现记录
 */
public class WithdrawDepositBean {
}
