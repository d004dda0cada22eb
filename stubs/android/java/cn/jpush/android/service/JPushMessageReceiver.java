// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver (the JPush SDK): the app's receivers extend it;
// no push messages arrive here, so onReceive does nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
