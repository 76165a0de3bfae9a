/*
 * Immutable pair of a package's version name and version code, fixed at construction and read
 * through getters; a null name is kept as given.
 */
package ellanix;

/**
 * Version of an installed package.
 */
public class CachedVersionInfo {
    private final String versionName;
    private final int versionCode;

    public CachedVersionInfo(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
