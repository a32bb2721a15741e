package xps.and.uudaijia.userclient.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class CommonUtils {

    /**
     * 用 fragment 替换容器里的内容（异步提交）。Passing the fragment that is already there again is safe: the
     * support library's replace keeps an instance that is already added.
     */
    public static void replaceFragment(int containerViewId, Fragment fragment, FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().replace(containerViewId, fragment).commit();
    }

    public static void AppStartActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
