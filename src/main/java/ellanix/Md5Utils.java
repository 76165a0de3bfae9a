package ellanix;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 编解码工具类
 * 
 */
public class Md5Utils {

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Turns a binary byte array into a hexadecimal string.
     * 
     * @param data Byte array to convert into a hexadecimal string. May not be
     *            <code>null</code>.
     * @return Hexadecimal string
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);

        for (int i = 0; i < data.length; i++) {
            // Each byte becomes two lowercase hex digits, high nibble first: 0x3A gives "3a".
            // Masking before the shift avoids sign extension for negative bytes.
            sb.append(HEX_DIGITS[(data[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[data[i] & 0x0f]);
        }

        return sb.toString();
    }

    /**
     * Computes the MD5 for the given byte array and returns the result as a
     * string.
     * 
     * @param data to digest
     * @return The MD5 for the given byte array
     */
    public static String md5(byte[] data) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);

            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException ex) {
            // Should always be available
            Logger.logWarningWithException("DigestEncodingUtils", "Should never happen!", ex);
        }

        // Returns null only when MD5 is unavailable.
        return null;
    }

    public static String md5String(String data) {
        try {
            // Fixed UTF-8 encoding gives the same digest whatever the platform's default charset.
            // A null argument throws.
            return md5(data.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            /* Should always be available */
            Logger.logWarningWithException("DigestEncodingUtils", "should never happen!", e);
        }

        return null;
    }

}
