/*
 * Asks the package manager for a package's version name and code on every call and wraps them in a
 * CachedVersionInfo; getInstance builds a new provider each time, holding only the application
 * context.
 */
package ellanix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Looks up the version of installed packages.
 */
public class VersionInfoProvider {
    private final Context context;

    private VersionInfoProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VersionInfoProvider getInstance(Context context) {
        return new VersionInfoProvider(context);
    }

    /**
     * null when the package is not installed.
     */
    public CachedVersionInfo getVersionInfo(String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return new CachedVersionInfo(info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // An absent package gives null rather than an exception, and
            // UpdateInfoStore.onPackageAdded checks for that null.
            return null;
        }
    }
}
