/*
 * Subclasses JPush's common service without overrides, inheriting all its behaviour.
 */
package com.example.jiulnghu.model;

import cn.jpush.android.service.JCommonService;

public class JiguangService extends JCommonService {
}
