/*
 * Builds the shared query string from the package name, cached version values, device model, SDK
 * level and default locale. encode is also used by the feedback form for its own parameters.
 */
package ellanix;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * The device and app parameters that every request to the backend carries.
 */
public class DeviceParams {
    /**
     * "pkg=..&vc=..&vn=..&model=..&os=..&lc=..", each value URL-encoded.
     */
    public static String getQueryString(Context context) {
        LocalVersionCache version = LocalVersionCache.getInstance();
        // Text values are URL-encoded and numbers are not; a version name of 1.0 beta becomes
        // vn=1.0+beta, because URLEncoder turns spaces into plus signs.
        return "pkg=" + encode(context.getPackageName())
                + "&vc=" + version.getVersionCode(context, 0)
                + "&vn=" + encode(version.getVersionName(context, ""))
                + "&model=" + encode(Build.MODEL)
                + "&os=" + Build.VERSION.SDK_INT
                + "&lc=" + encode(Locale.getDefault().toString());
    }

    static String encode(String value) {
        try {
            // A null value becomes an empty one instead of an exception. UTF-8 is always
            // supported, so the catch only satisfies the checked exception.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
