/*
 * Fixed paths under the external storage root: a privacymanager base directory and its logs
 * subdirectory, each ending in a slash.
 */
package ellanix;

import android.os.Environment;

/**
 * 存储位置路径。
 *
 */
public class StoragePaths {
    public static final String BASE_DIR = Environment.getExternalStorageDirectory().getPath() +
            "/privacymanager/";
    public static final String LOG_DIR = BASE_DIR + "logs/";
}
