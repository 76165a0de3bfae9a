/*
 * Bound to the main looper whatever thread constructs it, so messages sent from worker threads
 * reach the callback on the UI thread; the callback must not be null.
 */
package ellanix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler on the main thread that passes its messages to a callback.
 */
public class UiHandler extends Handler {
    private final MessageCallback callback;

    public UiHandler(MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }

    public interface MessageCallback {
        void handleMessage(Message message);
    }
}
