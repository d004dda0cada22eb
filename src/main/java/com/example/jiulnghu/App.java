/*
 * Sets up process-wide services at app start. Multidex is installed before anything else loads,
 * then onCreate registers the WeChat API with APP_ID and starts JPush. It tags this device with
 * the user id stored in preferences as its push alias.
 */
package com.example.jiulnghu;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {
    public static final String APP_ID="YOUR_WECHAT_APP_ID";//APP_ID替换为你的应用从官方网站申请到的合法appId
    private IWXAPI api;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This must run in attachBaseContext, before onCreate, so classes in secondary dex files
        // can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        api = WXAPIFactory.createWXAPI(this, APP_ID,true);
        api.registerApp(APP_ID);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //获取“极光推送”设备注册ID
        String rid = JPushInterface.getRegistrationID(this);
        Log.e("sss", "极光推送registrationID: " + rid);
        //以用户id作为推送别名
        SharedPreferences jiulinghu = getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        // This defaults to 0 when no id is stored, so the alias becomes "0".
        int userId = jiulinghu.getInt("id", 0);
        // Sequence number 1 identifies this alias request in JPush's result callback.
        JPushInterface.setAlias(getApplicationContext(), 1, userId + "");
        Log.e("sss", "极光推送registrationID: " + userId);
    }
}
