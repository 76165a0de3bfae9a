/*
 * True only when the primary external storage is mounted for reading and writing.
 */
package ellanix;

import android.os.Environment;

/**
 * External storage state.
 */
public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
