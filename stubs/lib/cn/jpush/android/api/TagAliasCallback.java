package cn.jpush.android.api;

/**
 * Stand-in for JPush's alias/tags result callback (see JPushInterface). The only caller passes null, so the stand-in
 * has no result to report.
 */
public interface TagAliasCallback {
}
