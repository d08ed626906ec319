/*
 * Finds the splash container in an already inflated root; the caller owns that root, since this
 * binding keeps no reference to it.
 */
package lib.app.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.syvifen.comic.R;

// View binding of layout activity_shortcut_splash.
public class ActivityShortcutSplashBinding {
    public final FrameLayout splashContainer;

    private ActivityShortcutSplashBinding(View root) {
        splashContainer = root.findViewById(R.id.splashContainer);
    }

    public static ActivityShortcutSplashBinding bind(View root) {
        return new ActivityShortcutSplashBinding(root);
    }
}
