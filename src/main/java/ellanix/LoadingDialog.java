/*
 * Shows a themed dialog with one message from a string resource; the caller shows and dismisses
 * it, and the back key closes it while taps outside do not.
 */
package ellanix;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;

/**
 * The app's loading view with a message; back cancels it.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity, int messageRes) {
        super(activity, R.style.MyTheme_CustomDialog);
        setContentView(R.layout.dx_ios_progress_dialog);
        ((TextView) findViewById(R.id.ios_progress_msg)).setText(messageRes);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
