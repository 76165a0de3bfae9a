/*
 * Writes debug and warning messages to logcat under the single tag "DX-Optimizer", with the
 * caller's tag in brackets before the message text. The exception variant appends the full stack
 * trace to the message.
 */
package ellanix;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 输出日志到 logcat。
 */
public class Logger {

    public static void logDebug(final String tag, final String message) {
        Log.d("DX-Optimizer", formatMessage(tag, message));
    }

    public static void logWarning(final String tag, final String message) {
        Log.w("DX-Optimizer", formatMessage(tag, message));
    }

    public static void logWarningWithException(final String tag, final String message,
        final Throwable ex) {
        Log.w("DX-Optimizer",
            formatMessage(tag, message + " Exception: " + stackTraceToString(ex)));
    }

    private static String formatMessage(final String tag, final String message) {
        StringBuilder builder = new StringBuilder();

        // For example, tag "Net" and message "done" produce "[Net] done".
        builder.append('[').append(tag).append(']').append(' ').append(message);

        return builder.toString();
    }

    private static String stackTraceToString(final Throwable throwable) {
        // 1024 is only the initial buffer size, and the writer grows as needed.
        StringWriter result = new StringWriter(1024);
        PrintWriter printWriter = new PrintWriter(result);

        throwable.printStackTrace(printWriter);
        // Closing flushes the PrintWriter, so the whole trace is in the StringWriter before it is
        // read.
        printWriter.close();

        return result.toString();
    }

}
