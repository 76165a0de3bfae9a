/*
 * Lazily caches this app's own version name and code, read from VersionInfoProvider under the
 * app's package name. Both getters trigger the load and return the caller's fallback until a
 * lookup succeeds.
 */
package ellanix;

import android.content.Context;

/**
 * 本地版本信息缓存，限定是本应用自身的版本信息
 */
public final class LocalVersionCache {

    private static LocalVersionCache INSTANCE = new LocalVersionCache();

    // 已经处理好的versionName
    private String versionName;
    // 存取versionCode
    private int versionCode;

    private boolean loaded = false;
    private boolean pendingCheck = false;
    private boolean forceRefresh = false;

    public static LocalVersionCache getInstance() {
        return INSTANCE;
    }

    /*
     * 按需加载版本信息
     */
    private void loadVersionInfo(Context context) {
        // Once loaded, the values are never read again, so later changes are not seen.
        if (!loaded) {
            CachedVersionInfo cachedVersionInfo = VersionInfoProvider.getInstance(context)
                    .getVersionInfo(context.getPackageName());

            // A null result leaves loaded false, so the next getter call retries the lookup.
            if (cachedVersionInfo != null) {
                loaded = true;
                versionName = cachedVersionInfo.getVersionName();
                versionCode = cachedVersionInfo.getVersionCode();
            }
        }
    }

    public int getVersionCode(Context context, int fallback) {
        loadVersionInfo(context);

        return loaded ? versionCode : fallback;
    }

    public String getVersionName(Context context, String fallback) {
        loadVersionInfo(context);

        return loaded ? versionName : fallback;
    }
}
