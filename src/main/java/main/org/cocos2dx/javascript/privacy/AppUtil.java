package main.org.cocos2dx.javascript.privacy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.pm.PackageInfoCompat;

public class AppUtil {

    /**
     * The app's version code, or 0 when the package can't be read.
     */
    public static long getAppVersionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
