/*
 * Runs on every scroll of the page list. Any vertical movement sets the activity's follow-prompt
 * flag, and the adapter position of the child at the list's centre is reported as the current
 * page.
 */
package c.m.a.d.c.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;

// The page list's scroll: the page in the middle becomes current; a scroll allows the follow prompt.
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final ComicReadActivity activity;

    public ScrollListener(ComicReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) activity.canPromptFollow = true;
        // The centre point picks the page covering most of the screen; a gap there gives null, and
        // then no update happens.
        View page = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
        int position = page == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(page);
        if (position != RecyclerView.NO_POSITION) activity.updateCurrentContent(position, true);
    }
}
