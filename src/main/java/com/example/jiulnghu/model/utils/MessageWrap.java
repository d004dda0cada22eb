/*
 * An immutable holder for one message string, built only through getInstance because the
 * constructor is private.
 */
package com.example.jiulnghu.model.utils;

/**
 * MessageWrap
 */

public class MessageWrap {
    public static MessageWrap getInstance(String msg){
        return new MessageWrap(msg);
    }
    private MessageWrap(String msg){
        message = msg;
    }
    /**
     * 要被通知的消息msg
     */
    public final String message;


}
