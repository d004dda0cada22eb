/*
 * Clears four private SharedPreferences files ("jiulinghu", "shangpinxinxi", "firstcar" and
 * "bank") and then opens LoginActivity. The screens below call it when a response code is one of a
 * fixed set they check. The "jiulinghu" file is where those screens read their "token" from.
 */
package com.example.jiulnghu.model.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.jiulnghu.newsshow.activity.LoginActivity;

public class BaseTuichuUtils {

public static void Tuichu(Context context) {
    SharedPreferences preferences= context.getSharedPreferences("jiulinghu",Context.MODE_PRIVATE);
    // commit() writes synchronously, so each file is already empty on disk before the login screen
    // is started.
    preferences.edit().clear().commit();
    SharedPreferences  preferencestwo =context.getSharedPreferences("shangpinxinxi",Context.MODE_PRIVATE);
    preferencestwo.edit().clear().commit();
    SharedPreferences preferencesthree  =  context.getSharedPreferences("firstcar",Context.MODE_PRIVATE);
    preferencesthree.edit().clear().commit();
    SharedPreferences preferencesfour  =  context.getSharedPreferences("bank",Context.MODE_PRIVATE);
    preferencesfour.edit().clear().commit();
    // The intent carries no FLAG_ACTIVITY_NEW_TASK, so the context passed in should be an
    // Activity; every caller below passes this.
    Intent intent = new Intent(context, LoginActivity.class);
    context.startActivity(intent);
}
}
