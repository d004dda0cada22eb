/*
 * Declares an empty type with no fields or methods.
 */
package com.example.jiulnghu.newsshow.bean;

public class PurchaseBean {
}
