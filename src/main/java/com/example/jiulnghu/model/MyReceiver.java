/*
 * Another JPush message receiver subclass with no overrides, so base-class behaviour applies.
 */
package com.example.jiulnghu.model;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyReceiver extends JPushMessageReceiver {
}
