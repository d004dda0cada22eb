/*
 * Holds the app's JPush message permission name as a code constant.
 */
package com.example.jiulnghu;

public final class Manifest {
    public static final class permission {
        //极光推送权限
        public static final String JPUSH_MESSAGE = "com.example.jiulnghu.permission.JPUSH_MESSAGE";
    }
};
