/*
 * Passes engine messages unchanged to Logger at debug level.
 */
package ellanix;

/**
 * Log of the background engine.
 */
public class EngineLog {
    public static void log(String tag, String message) {
        Logger.logDebug(tag, message);
    }
}
