/*
 * Watches every global layout pass of the given view and takes the gap between the root view's
 * height and the bottom of the visible window frame as the keyboard height. The shown flag makes
 * listeners hear only the changes between shown and hidden, not every layout pass.
 */
package c.m.a.d.c.d;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Tells its listeners when the soft keyboard shows (window shrinks by over 150 dp) or hides.
public class SoftKeyboardHelper {
    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    public final List<KeyboardListener> listeners = new ArrayList<>();
    private final View view;
    private final int minHeight;
    private boolean shown;

    public SoftKeyboardHelper(Context context, View view) {
        this.view = view;
        // For example, at density 3 the threshold is 450 px, so a smaller gap still counts as
        // hidden.
        minHeight = (int) (150 * context.getResources().getDisplayMetrics().density);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this::check);
    }

    private void check() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int height = view.getRootView().getHeight() - visible.bottom;
        if (!shown && height > minHeight) {
            shown = true;
            for (KeyboardListener l : listeners) l.onKeyboardShown(height);
        } else if (shown && height <= minHeight) {
            shown = false;
            for (KeyboardListener l : listeners) l.onKeyboardHidden();
        }
    }
}
