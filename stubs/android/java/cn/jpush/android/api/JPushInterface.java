// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush SDK, which no registry here serves): a plain
// local push service. init gives this install a registration ID, setAlias keeps the alias; both stay in memory and
// are logged. Nothing goes over the network.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static boolean debugMode;
    private static String registrationID = "";
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (registrationID.isEmpty()) {
            registrationID = UUID.randomUUID().toString();
        }
        if (debugMode) {
            Log.d("JPush", "init " + context.getPackageName() + ", registrationID " + registrationID);
        }
    }

    public static String getRegistrationID(Context context) {
        return registrationID;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        if (debugMode) {
            Log.d("JPush", "setAlias #" + sequence + ": " + alias);
        }
    }
}
