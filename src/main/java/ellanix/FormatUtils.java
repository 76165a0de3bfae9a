/*
 * Turns text into a long, falling back for null or unparsable input, and turns byte counts into
 * readable sizes. Sizes use two decimals in US number format, so the decimal point stays a point
 * whatever the device locale.
 */
package ellanix;

import java.util.Locale;

/**
 * Parsing and formatting of numbers.
 */
public class FormatUtils {
    /**
     * Returns fallback when text is null or not a number.
     */
    public static long parseLong(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            // Spaces around the digits are trimmed first, so " 42 " gives 42; a number too large
            // for a long is a NumberFormatException and gives fallback.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Bytes as B, KB or MB: 2097152 gives "2.00 MB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 bytes gives 1536 / 1024 = 1.5, shown as "1.50 KB"; 1048575 still lands
            // here as "1024.00 KB".
            return String.format(Locale.US, "%.2f KB", size / 1024f);
        }
        return String.format(Locale.US, "%.2f MB", size / (1024f * 1024f));
    }
}
