package com.example.jiulnghu.newsshow.bean;

/**
 * 退款
 */
public class RefundBean {
}
