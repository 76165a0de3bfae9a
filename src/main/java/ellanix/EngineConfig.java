/*
 * Mirrors the build-time DEBUG constant, not the run-time debugEnabled switch.
 */
package ellanix;

/**
 * Settings of the background engine.
 */
public class EngineConfig {
    public static final boolean DEBUG = BuildFlags.DEBUG;
}
