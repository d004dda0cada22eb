/*
 * Holds the request codes for QR scanning and for camera and storage permission requests, plus the
 * intent extra key for a scan result.
 */
package com.example.jiulnghu.model.utils;

/**
 * Constant
 *
 */

public class Constant {


    /**注意:不要改动!!!!!**/
    public static final int REQ_QR_CODE = 11002;// 打开二维码
    public static final int REQ_PERM_CAMERA = 11003;//打开摄像头权限
    public static final int REQ_PERM_EXTERNAL_STORAGE = 11004;//读写权限
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
}
