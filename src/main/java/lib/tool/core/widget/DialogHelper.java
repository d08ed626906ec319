/*
 * The constructor builds a title-less BackDialog with a transparent background at the gravity.
 * setup decides how it may be cancelled. init then stretches the window to full width and applies
 * dimEnabled, so set dimEnabled before init. The non-static BackDialog reads autoDismiss from its
 * helper at each back press.
 */
package lib.tool.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

// A dialog holding the given content view at the given gravity of the screen.
public class DialogHelper {
    public interface BackListener {
        void onBack();
    }

    public class BackDialog extends Dialog {
        public BackListener backListener;

        public BackDialog(Activity activity) {
            super(activity);
        }

        @Override
        public void onBackPressed() {
            // The listener runs on every back press. With autoDismiss false, the default back
            // handling is skipped and the dialog stays open.
            if (backListener != null) backListener.onBack();
            if (autoDismiss) super.onBackPressed();
        }
    }

    public BackDialog dialog;
    public boolean dimEnabled = true;
    public boolean autoDismiss = true;
    public final int gravity;

    public DialogHelper(Activity activity, View content, int gravity) {
        this.gravity = gravity;
        dialog = new BackDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(gravity);
    }

    public void setup(boolean cancelable, boolean cancelOnTouchOutside) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void init() {
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(gravity);
        if (dimEnabled) window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        else window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
