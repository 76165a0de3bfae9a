package ellanix;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * 文件相关操作帮助类
 * 
 */
public class FileUtils {

    private static final boolean DEBUG = BuildFlags.DEBUG;

    private static final String TAG = "FileHelper";

    public static void closeQuietly(final Closeable c) {
        if (null != c) {
            try {
                c.close();
            } catch (final IOException e) {
                Logger.logWarningWithException(TAG, "Failed to close the target", e);
            }
        }
    }

    /**
     * Ensure the specified directory exists, if not exists, create automatically.
     * 
     * @return Target directory, may be null.
     * @param parent Path of the specified directory
     */
    public static File ensureDirectory(final String parent) {
        // Returns null without touching the path when external storage is not mounted.
        if (!StorageUtils.isExternalStorageMounted()) {
            return null;
        }

        File directory = new File(parent);

        if (!directory.exists()) {
            // The mkdirs result is not checked, so the returned directory may still not exist.
            directory.mkdirs();
        }

        return directory;
    }

    /**
     * Open the file designated by the specified directory and its name.
     * 
     * @return The file designated
     */
    public static File getFileIn(final String dir, final String name) {
        // The File is built even when the directory could not be ensured. Failures surface only
        // when it is opened.
        ensureDirectory(dir);

        return new File(dir, name);
    }

}
