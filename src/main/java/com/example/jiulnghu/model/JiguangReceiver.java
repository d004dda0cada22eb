/*
 * Subclasses JPush's message receiver without overrides, so base-class behaviour applies.
 */
package com.example.jiulnghu.model;

import cn.jpush.android.service.JPushMessageReceiver;

public class JiguangReceiver extends JPushMessageReceiver {
}
