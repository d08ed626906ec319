/*
 * Keeps the reader's brightness value, its saved preference and its mode flag in step with the
 * seek bar while the user drags it.
 */
package c.m.a.d.c.a;

import android.widget.SeekBar;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

import lib.utils.core.helper.PrefsUtil;

// The reader's brightness bar: the picked level is saved and applied, in manual mode (1).
public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ComicReadActivity activity;

    public BrightnessSeekListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code reports fromUser as false, so it is ignored here and neither
        // re-saves the level nor switches the mode.
        if (!fromUser) return;
        activity.brightness = progress;
        PrefsUtil.putInt(activity, "brightness", progress);
        // The mode is written and the icon redrawn once, on the first drag step after another
        // mode, not on every step of the drag.
        if (activity.brightnessMode != 1) {
            activity.brightnessMode = 1;
            PrefsUtil.putInt(activity, "brightnessMode", 1);
            activity.updateBrightnessIcon();
        }
        PrefsUtil.setBrightness(activity, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
