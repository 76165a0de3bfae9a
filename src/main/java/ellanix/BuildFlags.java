/*
 * debugEnabled starts from DEBUG and is volatile, so a value set at start-up is seen by every
 * thread.
 */
package ellanix;

/**
 * Debug switches. DEBUG is fixed when the app is built; debugEnabled is set at run time.
 */
public class BuildFlags {
    public static final boolean DEBUG = false;

    public static volatile boolean debugEnabled = DEBUG;
}
