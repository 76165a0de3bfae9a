/*
 * Keeps the Application and a Handler in static fields so that code without a Context can reach
 * them. init must run before any other call, or getContext returns null and post throws. showToast
 * posts its work through the handler, so it can be called from any thread.
 */
package ellanix;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Application环境支持，总是提供Application Context。
 */
public class AppHolder {

    private static Application app;
    private static Handler handler;

    public static void init(Application application) {
        app = application;
        // A no-argument Handler binds to the looper of the thread that calls init, so posted
        // runnables run on that thread.
        handler = new Handler();
    }

    public static Context getContext() {
        return app;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void showToast(final int resId, final int duration) {
        post(new Runnable() {
            @Override
            public void run() {
                showToastIn(getContext(), resId, duration);
            }
        });
    }

    public static void showToastIn(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
