/*
 * Inflates toast_layout without a parent and caches the content row, icon and message text by id,
 * so callers can fill them without repeated lookups; the caller attaches getRoot() itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout toast_layout (the top toast).
public class ToastLayoutBinding {
    private final View root;
    public final LinearLayout contentLayout;
    public final ImageView iconView;
    public final TextView messageText;

    private ToastLayoutBinding(View root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.contentLayout);
        iconView = root.findViewById(R.id.iconView);
        // Any of the three fields is null if toast_layout lacks that id.
        messageText = root.findViewById(R.id.messageText);
    }

    public static ToastLayoutBinding inflate(LayoutInflater inflater) {
        return new ToastLayoutBinding(inflater.inflate(R.layout.toast_layout, null));
    }

    public View getRoot() {
        return root;
    }
}
