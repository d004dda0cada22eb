/*
 * Declares a typed success callback and a failure callback that carries a message string.
 */
package com.example.jiulnghu.view.interfaces;

/**
 * 验证码回调
 */

public interface YzmView<T>{


    void onDataSucces(T t);

    void onFaile(String e);
}
