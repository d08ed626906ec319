package c.m.a.d.c.a;

import android.view.View;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

import lib.utils.core.helper.PrefsUtil;

// Turns the reader's night cover on or off; the choice is saved.
public class NightModeListener implements View.OnClickListener {
    public final ComicReadActivity activity;

    public NightModeListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before it is saved, so the preference always holds the state now shown.
        activity.nightMode = !activity.nightMode;
        PrefsUtil.putBoolean(activity, "night", activity.nightMode);
        activity.updateNightIcon();
    }
}
