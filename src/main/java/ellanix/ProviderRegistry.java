/*
 * Serves one file, the update archive, to other apps such as the package installer, under an
 * authority that the app stores with register() before any install intent is built.
 * UpdateManager.getInstallIntents reads that authority back. openFile compares the URI's last path
 * segment with the archive's file name and returns a read-only descriptor; getType always reports
 * the archive type, and query, insert, delete and update do nothing.
 */
package ellanix;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The app-update provider: it lends the downloaded update archive to the installer through
 * content://&lt;authority&gt;/&lt;archive name&gt;. The app registers its authority at start.
 */
public class ProviderRegistry extends ContentProvider {
    /**
     * volatile so a value set at start is seen by the threads that later build install intents;
     * null until register() runs.
     */
    private static volatile String authority;

    public static void register(String providerAuthority) {
        authority = providerAuthority;
    }

    public static String getAuthority() {
        return authority;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File archive = UpdateManager.getInstance(getContext()).getArchiveFile();
        // Only the archive itself is lent, read-only.
        if (!archive.getName().equals(uri.getLastPathSegment())) {
            // Any other name, for example a path ending in another file, is refused before
            // anything is opened.
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(archive, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return UpdateManager.ARCHIVE_TYPE;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // No cursor and no writes: the archive can be reached only as a file.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
