/*
 * Holds the state of one menu entry and, once an OptionsPopup asks for its view, keeps that view
 * so later changes can be pushed into it. The setters only store values; refresh() copies the text
 * and mark visibility into the view and does nothing before the view exists.
 */
package ellanix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.iot.privacymanager.R;

/**
 * An entry of an OptionsPopup: its text, a mark while checked, and what a tap does.
 */
public class OptionItem {
    private String text;
    private View.OnClickListener listener;
    private boolean checked;
    private View view;

    public void setText(String text) {
        this.text = text;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the view with refresh(), or when the popup shows the item.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The visibility of the mark: View.VISIBLE (0) while checked.
     */
    public int getState() {
        return checked ? View.VISIBLE : View.GONE;
    }

    public void refresh() {
        if (view != null) {
            ((TextView) view.findViewById(R.id.text)).setText(text);
            view.findViewById(R.id.mark).setVisibility(getState());
        }
    }

    View createView(Context context) {
        // Each call inflates a new view and replaces the kept one, so refresh() updates only the
        // most recently created view.
        view = LayoutInflater.from(context).inflate(R.layout.option_item, null);
        // The wrapper reads listener at tap time, so a listener set after the view exists still
        // works, and with none set a tap does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        refresh();
        return view;
    }
}
