/*
 * Holds the key and secret as mutable static fields, so they can be reassigned at run time.
 */
package ellanix;

/**
 * The app's key and secret for signed requests to its backend.
 */
public class ApiConfig {
    public static String appKey = "riskscan";
    public static String appSecret = "5b8feaa5de653012";
}
