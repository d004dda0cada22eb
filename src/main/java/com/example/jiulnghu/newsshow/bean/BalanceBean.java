package com.example.jiulnghu.newsshow.bean;

/**
 * 余额
 */
public class BalanceBean {
}
