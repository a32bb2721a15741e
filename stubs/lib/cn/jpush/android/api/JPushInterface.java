package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the JPush client (cn.jiguang JPush, served by no registry). The push service is not here: init()
 * only notes that it ran, and setAliasAndTags() keeps the alias.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static String alias;

    public static void init(Context context) {
        Log.i(TAG, "init (stand-in, no push service)");
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> tags, TagAliasCallback callback) {
        alias = newAlias;
        Log.i(TAG, "alias " + alias + ", tags " + tags);
    }
}
