/*
 * Signs a request URL and then sends it. buildSignedUrl appends auth_ver, the app key, a
 * millisecond nonce, the device query parameters and any extra parameters, then signs every query
 * parameter and appends the result as s. computeSignature sorts the parameters by name, joins each
 * name with its value, appends the app secret and takes an MD5 hex digest. fetch and
 * fetchWithExtra sign first and then pass the final URL to the shared HTTP client with UTF-8
 * encoding.
 */
package ellanix;

import android.content.Context;
import android.text.TextUtils;

import com.daldato.optimizer.utils.DxHttpClient;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * 为请求地址添加签名并发送请求
 *
 */
public class ApiRequestSigner {
    public static String fetch(Context context, String url, String customHeader)
            throws IOException {
        // Passing null for the extra parameters signs only the standard and device parameters.
        return fetchWithExtra(context, url, customHeader, null);
    }

    public static String fetchWithExtra(Context context, String url, String customHeader,
            String postParams) throws IOException {
        url = buildSignedUrl(context, url, postParams);

        return DxHttpClient.getInstance().request(context, url, customHeader,
                "utf-8", null, false);
    }

    public static String buildSignedUrl(Context context, String url, String extraParams) {
        long nonce = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (!url.contains("?")) { // 如果没问号,自动加上
            sb.append('?');
        } else if (!url.endsWith("?")) {// 已带有query string，加上连接符&
            sb.append("&");
        }
        sb.append("auth_ver=2");
        sb.append("&appkey=").append(ApiConfig.appKey);
        sb.append("&nonce=").append(nonce);
        sb.append("&").append(DeviceParams.getQueryString(context));

        if (extraParams != null) {
            sb.append("&");
            sb.append(extraParams);
        }

        // The signature is computed before s is appended, so s is never part of its own input.
        String s = computeSignature(sb.toString());
        sb.append("&s=").append(s);
        return sb.toString();
    }

    private static String computeSignature(String url) {
        List<NameValuePair> params;
        try {
            params = URLEncodedUtils.parse(new URI(url), "UTF-8");
        } catch (URISyntaxException e) {
            // The parse failure is rethrown as an IOException even though buildSignedUrl does not
            // declare it.
            throw ApiRequestSigner.<RuntimeException>sneakyThrow(
                    new IOException("failed to parse url: " + url));
        }

        // The TreeMap orders names alphabetically, and a repeated name keeps only its last value.
        TreeMap<String, String> map = new TreeMap<String, String>();
        for (NameValuePair p : params) {
            map.put(p.getName(), p.getValue());
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // An empty value is written as "-". For example, "b=&a=2" yields "a2b-" followed by
            // the secret.
            sb.append(entry.getKey())
                    .append(TextUtils.isEmpty(entry.getValue()) ? "-" : entry.getValue());
        }
        sb.append(ApiConfig.appSecret);

        return Md5Utils.md5String(sb.toString());
    }

    // 不声明即抛出受检异常，保持调用方签名不变
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast has no effect, so the given throwable is thrown unchanged
        // and the return type is never used.
        throw (T) thrown;
    }
}
