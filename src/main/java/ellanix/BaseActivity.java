/*
 * Activity base whose back path runs onBack, then handleBack, which finishes the screen unless
 * overridden. launchActivity only forwards to startActivity.
 */
package ellanix;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * What back does on this screen: it closes it unless a subclass decides otherwise.
     */
    public void handleBack() {
        finish();
    }

    public void onBack() {
        handleBack();
    }
}
