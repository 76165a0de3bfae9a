/*
 * Builds a themed Dialog from one layout and keeps references to its parts, so callers set it up
 * through setters before showing it. The message and a content layout share one slot, and
 * setContentLayout hides the message. The close button, progress panel and both buttons appear
 * only when their getter or setter is called. Every button closes the dialog after running its own
 * action.
 */
package ellanix;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;

/**
 * The app's dialog (layout dx_dialog): a title, a message or a content layout, an optional
 * progress bar, and up to two buttons that close it after running their listener.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final ViewGroup contentStub;
    private final ImageButton closeButton;
    private final View progressPanel;
    private final ProgressBar progressBar;
    private final Button okButton;
    private final Button cancelButton;
    /**
     * Protected so that subclasses can show and fill it; this class never changes its visibility
     * itself.
     */
    protected final ListView listView;

    public ConfirmDialog(Context context) {
        super(context, R.style.MyTheme_CustomDialog);
        setContentView(R.layout.dx_dialog);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        contentStub = (ViewGroup) findViewById(R.id.content_stub);
        // Found by the id settings; it closes the dialog without calling any listener.
        closeButton = (ImageButton) findViewById(R.id.settings);
        progressPanel = findViewById(R.id.progress_panel);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        okButton = (Button) findViewById(R.id.ok_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        listView = (ListView) findViewById(R.id.list);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Overridden so that the platform title setters write into the layout's own title view.
     */
    @Override
    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(int messageRes) {
        messageView.setText(messageRes);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * textRes 0 gives the default text; a null listener only closes the dialog.
     */
    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        // Example: setPositiveButton(0, null) shows the common_ok text and only closes the dialog.
        setButton(okButton, textRes != 0 ? textRes : R.string.common_ok, listener);
    }

    public void setNegativeButton(int textRes, View.OnClickListener listener) {
        setButton(cancelButton, textRes != 0 ? textRes : R.string.common_cancel, listener);
    }

    /**
     * Each call replaces the button's earlier click listener. The caller's listener runs before
     * dismiss(), so it can still read the dialog's views.
     */
    private void setButton(Button button, int textRes, final View.OnClickListener listener) {
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Shows layoutRes in place of the message and returns its view.
     */
    public View setContentLayout(int layoutRes) {
        messageView.setVisibility(View.GONE);
        contentStub.setVisibility(View.VISIBLE);
        // With attachToRoot true, inflate returns contentStub itself, not the inflated root.
        // Calling again adds another layout to the stub.
        return LayoutInflater.from(getContext()).inflate(layoutRes, contentStub, true);
    }

    /**
     * The button in the title bar that closes the dialog, shown once asked for.
     */
    public ImageButton getCloseButton() {
        // Made visible on every call, so a caller that only wants a reference also shows the
        // button.
        closeButton.setVisibility(View.VISIBLE);
        return closeButton;
    }

    /**
     * Mode 1 is a dialog that the app showed by itself: a touch outside closes it.
     */
    public void setAutoMode(int mode) {
        // Any other mode, 0 included, stops a touch outside from closing the dialog.
        setCanceledOnTouchOutside(mode == 1);
    }

    public void setMaxProgress(int max) {
        // Either progress setter alone reveals the panel, and nothing here hides it again.
        progressPanel.setVisibility(View.VISIBLE);
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressPanel.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }
}
