/*
 * LinearLayout with only the XML inflation constructor, so it can be declared in layouts but not
 * built from a Context alone.
 */
package ellanix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the app's composite views.
 */
public class BaseLinearLayout extends LinearLayout {
    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
