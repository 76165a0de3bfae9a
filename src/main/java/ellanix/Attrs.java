/*
 * Exposes the circle progress bar's styleable attribute array under the app's own class, for
 * reading that view's XML attributes.
 */
package ellanix;

import com.baidu.iot.privacymanager.R;

/**
 * Attribute sets of the app's own views.
 */
public class Attrs {
    public static class Styleable {
        /**
         * Dot shown, start cap shown, track circle shown, circle background colour.
         */
        public static final int[] TCircleProgressBar = R.styleable.TCircleProgressBar;
    }
}
