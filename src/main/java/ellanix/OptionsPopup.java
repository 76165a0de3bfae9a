/*
 * Builds a vertical list inside a popup window at construction. addItem asks each OptionItem for
 * its view and appends it in call order, and show() drops the list below the anchor.
 */
package ellanix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.iot.privacymanager.R;

/**
 * A menu of OptionItems that drops down under its anchor.
 */
public class OptionsPopup {
    private final View anchor;
    private final LinearLayout items;
    private final PopupWindow window;

    public OptionsPopup(View anchor) {
        this.anchor = anchor;
        items = new LinearLayout(anchor.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundResource(R.drawable.option_popup_bg);
        // The final true makes the window focusable; with outside touches allowed, a tap outside
        // the menu closes it.
        window = new PopupWindow(items, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public void addItem(OptionItem item) {
        items.addView(item.createView(anchor.getContext()));
    }

    public void show() {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
