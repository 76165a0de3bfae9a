/*
 * Turns ConfirmDialog into a single-choice list. The constructor hides the message and shows the
 * inherited list in single-choice mode. A tap reports the row's position to the listener and then
 * closes the dialog.
 */
package ellanix;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.iot.privacymanager.R;

/**
 * A dialog that offers a list of items and closes when one is chosen.
 */
public class ChoiceDialog extends ConfirmDialog {
    private OnChoiceListener listener;

    public ChoiceDialog(Context context) {
        super(context);
        getMessageView().setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Single-choice mode keeps at most one row checked, and the checked-text row layout shows
        // that check.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read when the tap happens, so one set after show() is still
                // used; with none set, a tap only closes the dialog.
                if (listener != null) {
                    listener.onChoice(position);
                }
                dismiss();
            }
        });
    }

    public ChoiceDialog setItems(String[] items) {
        listView.setAdapter(new ArrayAdapter<String>(getContext(),
                R.layout.dx_dialog_list_item_checkedtext, items));
        return this;
    }

    /**
     * -1 checks none.
     */
    public void setCheckedItem(int index) {
        // Negative values other than -1 also check nothing, and a check set earlier is not
        // cleared.
        if (index >= 0) {
            listView.setItemChecked(index, true);
        }
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceListener {
        void onChoice(int index);
    }
}
