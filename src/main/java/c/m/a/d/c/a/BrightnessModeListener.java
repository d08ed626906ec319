/*
 * Each tap flips activity.brightnessMode, saves it under brightnessMode, refreshes the icon, then
 * applies the chosen brightness to the window.
 */
package c.m.a.d.c.a;

import android.view.View;
import android.view.WindowManager;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

import lib.utils.core.helper.PrefsUtil;

// Switches the reader's brightness between the system's (mode 0) and the saved level (mode 1).
public class BrightnessModeListener implements View.OnClickListener {
    public final ComicReadActivity activity;

    public BrightnessModeListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 becomes 1, and any other value, 1 included, becomes 0.
        activity.brightnessMode = activity.brightnessMode == 0 ? 1 : 0;
        PrefsUtil.putInt(activity, "brightnessMode", activity.brightnessMode);
        activity.updateBrightnessIcon();
        // Mode 1 applies the activity's saved brightness; mode 0 sets screenBrightness to
        // BRIGHTNESS_OVERRIDE_NONE so the window follows the system setting again.
        if (activity.brightnessMode == 1) {
            PrefsUtil.setBrightness(activity, activity.brightness);
        } else {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            activity.getWindow().setAttributes(params);
        }
    }
}
