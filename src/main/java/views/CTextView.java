package views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.photo.util.FontLoader;

/**
 * TextView that replaces its typeface with the one returned by FontLoader as soon as it is
 * constructed, whichever constructor the layout inflater uses.
 */
public class CTextView extends TextView {

    public CTextView(Context context) {
        super(context);
        applyCustomTypeface();
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the custom font overrides any typeface set from XML attributes.
        applyCustomTypeface();

    }

    public CTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomTypeface();

    }

    public void applyCustomTypeface() {
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            try {
                // Any exception thrown here leaves the current typeface unchanged.
                Typeface customFont = FontLoader.loadTypeface(getContext());
                setTypeface(customFont);
            }
            catch (Exception e) {
                // Keep the default typeface if the custom one cannot be loaded
            }
        }
    }
}
