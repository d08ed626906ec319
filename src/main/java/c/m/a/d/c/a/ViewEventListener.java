package c.m.a.d.c.a;

import android.view.MotionEvent;

import c.m.a.d.c.e.ZoomRecyclerView;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// A tap on the pages: closes an open settings or comment panel, else shows or hides the bars.
public class ViewEventListener implements ZoomRecyclerView.OnEventListener {
    public final ComicReadActivity activity;

    public ViewEventListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleTap(MotionEvent event) {
        // An open panel takes the tap: both are closed whichever was open, and the bars keep their
        // state.
        if (activity.settingsBarShown || activity.commentBarShown) {
            ComicReadActivity.hideSettingsPanel(activity);
            ComicReadActivity.hideCommentPanel(activity);
        } else if (activity.barsVisible) {
            activity.hideBars();
        } else {
            activity.showBars();
        }
    }
}
