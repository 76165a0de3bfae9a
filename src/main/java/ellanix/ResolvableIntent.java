/*
 * Carries one intent unchanged; this class does not itself check whether the intent resolves.
 */
package ellanix;

import android.content.Intent;

/**
 * An intent that may or may not resolve to an activity on this device.
 */
public class ResolvableIntent {
    public final Intent intent;

    public ResolvableIntent(Intent intent) {
        this.intent = intent;
    }
}
