/*
 * Builds a bottom dialog that lists the chapters and reads the adapter's selected index as the
 * chapter being read. The neighbours used for page turning come from that index: previousChapter
 * and nextChapter ask the adapter for the row before or after it, and indexOf maps a chapter id
 * back to a row. Rows are coloured by the selection and show a price, a bought label or nothing,
 * depending on the chapter's lock state and the signed-in user's VIP level.
 */
package c.m.a.d.c.f;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.j.a.c.BaseAdapter;

import com.syvifen.comic.R;
import com.syvifen.comic.mvvm.model.bean.ChapterList;
import com.syvifen.comic.mvvm.model.bean.Comic;
import com.syvifen.comic.mvvm.model.bean.UserInfo;

import java.util.List;

import lib.app.core.global.AppState;
import lib.tool.core.widget.DialogHelper;

// The chapter panel: a bottom dialog listing the chapters, the one being read highlighted, with prices.
public class ChapterPanel {
    public final DialogHelper dialog;
    public final ChapterAdapter adapter;
    private final View view;
    private final RecyclerView list;

    public ChapterPanel(Activity activity) {
        view = LayoutInflater.from(activity).inflate(R.layout.reader_chapter_panel, null);
        dialog = new DialogHelper(activity, view, Gravity.BOTTOM);
        dialog.setup(true, true);
        dialog.init();
        adapter = new ChapterAdapter();
        list = view.findViewById(R.id.chapterList);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
    }

    public void setComic(Comic comic) {
        ((TextView) view.findViewById(R.id.panelTitle)).setText(comic.getTitle());
    }

    public void setChapters(List<ChapterList> chapters) {
        adapter.setItems(chapters);
        ((TextView) view.findViewById(R.id.panelCount)).setText(
                view.getContext().getString(R.string.reader_chapter_count, chapters.size()));
    }

    /**
     * A linear search by chapter id that returns -1 when no row matches.
     */
    public int indexOf(String chapterId) {
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getChapter_id().equals(chapterId)) return i;
        }
        return -1;
    }

    public ChapterList previousChapter() {
        return adapter.getItem(adapter.selected - 1);
    }

    public ChapterList nextChapter() {
        // With no selection, meaning a negative index, there is no next chapter; otherwise row
        // selected + 1 is asked for, so selected 4 gives row 5.
        return adapter.selected < 0 ? null : adapter.getItem(adapter.selected + 1);
    }

    public void show() {
        // The list is scrolled to the current chapter before showing, so that chapter is in view
        // when the panel opens.
        if (adapter.selected >= 0) list.scrollToPosition(adapter.selected);
        dialog.dialog.show();
    }

    public static class ChapterAdapter extends BaseAdapter<ChapterList> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.reader_chapter_item, parent, false);
            return new Holder(item, item);
        }

        @Override
        public void bindHolder(Holder holder, ChapterList chapter, int position) {
            View item = holder.itemView;
            TextView title = item.findViewById(R.id.chapterItemTitle);
            TextView price = item.findViewById(R.id.chapterItemPrice);
            title.setText(chapter.getTitle());
            title.setTextColor(ContextCompat.getColor(item.getContext(), position == selected ? R.color.checked : R.color.text_dark));
            UserInfo user = AppState.userInfo;
            // An isvip value above 1 counts as VIP; with no signed-in user, the reader is never
            // VIP.
            boolean vip = user != null && user.getIsvip() > 1;
            // A chapter is locked when its status is 1, is_buy is 0 and the user is not VIP, and
            // then it shows the coin and the price. Status 1 with is_buy 1 shows the bought text,
            // and every other row shows an empty price.
            boolean locked = chapter.getStatus() == 1 && chapter.getIs_buy() == 0 && !vip;
            item.findViewById(R.id.chapterItemCoin).setVisibility(locked ? View.VISIBLE : View.GONE);
            if (locked) price.setText(item.getContext().getString(R.string.reader_price, chapter.getPrice()));
            else price.setText(chapter.getStatus() == 1 && chapter.getIs_buy() == 1 ? item.getContext().getString(R.string.reader_bought) : "");
        }
    }
}
