package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the JPush client (cn.jiguang JPush, served by no registry). The push service is not here: init()
 * only notes that it ran, and setAliasAndTags() keeps the alias and tags and reports success to the callback.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static String alias;
    private static Set<String> tags;

    public static void init(Context context) {
        Log.i(TAG, "init (stand-in, no push service)");
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        alias = newAlias;
        tags = newTags;
        Log.i(TAG, "alias " + alias + ", tags " + tags);
        if (callback != null) callback.gotResult(0, alias, tags);
    }
}
