/*
 * Shows the feedback form and sends it from a worker thread. onClick checks the text, builds
 * form-encoded parameters, disables the send button and posts through
 * ApiRequestSigner.fetchWithExtra. The result comes back to the main thread in onSent. Drafts are
 * saved by the input views on pause and restored on resume, and a successful send clears them and
 * closes the screen.
 */
package ellanix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.iot.privacymanager.R;
import com.daldato.backend.DXBackendConfig;
import com.daldato.optimizer.module.feedback.view.FeedbackSpinnerFrameView;
import com.daldato.optimizer.module.feedback.view.NewFeedbackFrameView;
import com.daldato.optimizer.ui.DxTitleBar;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feedback form. Drafts are kept while the screen is away and cleared once sent.
 */
public class FeedbackFragment extends Fragment implements View.OnClickListener, BackListener {
    private NewFeedbackFrameView inputView;
    private FeedbackSpinnerFrameView spinnerView;
    private View sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.feedback_new_topic, container, false);
        ((DxTitleBar) root.findViewById(R.id.title_bar)).setTitle(R.string.feedback_title)
                .setBackListener(this);
        inputView = (NewFeedbackFrameView) root.findViewById(R.id.feedback_input);
        spinnerView = (FeedbackSpinnerFrameView) root.findViewById(R.id.feedback_spinners);
        sendButton = root.findViewById(R.id.feedback_send);
        sendButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreateView has found the views, so a draft from an earlier
        // visit comes back.
        inputView.restoreInputs();
        spinnerView.restoreSelection();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause, so leaving in the middle of an edit keeps the draft.
        inputView.saveInputs();
        spinnerView.saveSelection();
    }

    @Override
    public void onBack() {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        String content = inputView.getFeedback().toString().trim();
        // The text is trimmed first, so text made only of spaces counts as empty.
        if (content.length() == 0) {
            Toast.makeText(getActivity(), R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: content "Hi there", no contact, an age that returns 2 and no gender picked give
        // content=Hi+there&contact=&age=2&gender=.
        final String params = "content=" + DeviceParams.encode(content)
                + "&contact=" + DeviceParams.encode(inputView.getContact().toString().trim())
                + "&age=" + (spinnerView.isAgeSelected() ? spinnerView.getAge() : "")
                + "&gender=" + (spinnerView.isGenderSelected() ? spinnerView.getGender() : "");
        // Captured on the main thread, because getActivity() can return null once the fragment is
        // detached while the request is still running.
        final Activity activity = getActivity();
        // Stays disabled until onSent, so a second tap cannot start a parallel send.
        sendButton.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent;
                try {
                    String answer = ApiRequestSigner.fetchWithExtra(activity,
                            DXBackendConfig.getFeedbackUrl(), null, params);
                    // Only a JSON answer whose status is "ok" counts as sent; IO and parse
                    // failures both become false.
                    sent = "ok".equals(new JSONObject(answer).optString("status"));
                } catch (IOException | JSONException e) {
                    sent = false;
                }
                final boolean success = sent;
                // Views and toasts need the main thread, so the result is posted there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onSent(activity, success);
                    }
                });
            }
        }).start();
    }

    private void onSent(Activity activity, boolean success) {
        // If the screen is already closing, nothing is updated and the button stays disabled.
        if (activity.isFinishing()) {
            return;
        }
        sendButton.setEnabled(true);
        if (success) {
            // Runs before finish(), and so before the onPause that saves the inputs.
            inputView.clearInputs();
            spinnerView.resetSelection();
            Toast.makeText(activity, R.string.feedback_thanks, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
