/*
 * Performs one blocking HttpURLConnection exchange per call through a shared instance. A call can
 * add one custom header, ask for gzip, and send a POST when a body is given. It reads the whole
 * answer into memory and decodes it with the caller's charset. A status of 400 or more becomes an
 * IOException, and the stream and connection are released in every case.
 */
package com.daldato.optimizer.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import ellanix.FileUtils;

/**
 * Plain HTTP requests to the app's backend.
 */
public class DxHttpClient {
    private static final DxHttpClient INSTANCE = new DxHttpClient();

    /**
     * Applies to both connecting and reading, so a stalled server fails the call after about 15 s
     * in either phase.
     */
    private static final int TIMEOUT_MS = 15000;

    public static DxHttpClient getInstance() {
        return INSTANCE;
    }

    /**
     * Sends a GET, or a POST of body when it is not null, and returns the answer decoded with
     * charset.
     *
     * @param header an extra "Name: value" request header, or null
     * @param gzip whether to ask for and unpack a gzip answer
     * @throws IOException on a network failure or an HTTP error status
     */
    public String request(Context context, String url, String header, String charset,
            String body, boolean gzip) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // The name must be non-empty: "X-Token: abc" sets X-Token to abc, while ":abc" or text
            // without a colon is ignored. Only the first colon splits, so the value may itself
            // contain colons.
            if (header != null && header.indexOf(':') > 0) {
                int colon = header.indexOf(':');
                conn.setRequestProperty(header.substring(0, colon).trim(),
                        header.substring(colon + 1).trim());
            }
            // Only asked for here; whether the answer is unpacked depends on the Content-Encoding
            // the server sends, checked below.
            if (gzip) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            if (body != null) {
                // setDoOutput makes HttpURLConnection send a POST; without a body the default GET
                // is used.
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes(charset));
                out.close();
            }
            // getResponseCode sends the request if it has not gone out yet, so errors are caught
            // before the answer stream is opened.
            int status = conn.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                answer.write(buffer, 0, n);
            }
            // Decoded only after the whole body is read, so a multibyte character split across two
            // buffers stays intact.
            return answer.toString(charset);
        } finally {
            FileUtils.closeQuietly(in);
            // Runs after the stream is closed, also on failure; in is still null when the failure
            // came before the answer stream was opened.
            conn.disconnect();
        }
    }
}
