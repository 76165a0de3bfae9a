/*
 * Sends an explicit intent with the app-start action to EngineIntentService. startService returns
 * at once, and the work happens in the service.
 */
package ellanix;

import android.content.Context;
import android.content.Intent;

import com.daldato.optimizer.engine.EngineIntentService;

/**
 * Starts the background engine.
 */
public class BackgroundWorker {
    public static final String ACTION_APP_START = "com.daldato.optimizer.engine.action.APP_START";

    public static void start(Context context) {
        Intent intent = new Intent(context, EngineIntentService.class);
        intent.setAction(ACTION_APP_START);
        context.startService(intent);
    }
}
