/*
 * Inflates toast_banner without a parent and caches the banner row, its icon and its message.
 * BannerAnimListener animates bannerLayout and, once it has slid back, removes getRoot() from the
 * parent it was given, so the root must have been added to that same parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout toast_banner (icon banner; bannerLayout sits in a FrameLayout root).
public class ToastBannerBinding {
    private final View root;
    public final LinearLayout bannerLayout;
    public final ImageView iconImage;
    public final TextView messageText;

    private ToastBannerBinding(View root) {
        this.root = root;
        bannerLayout = root.findViewById(R.id.bannerLayout);
        iconImage = root.findViewById(R.id.iconImage);
        messageText = root.findViewById(R.id.messageText);
    }

    public static ToastBannerBinding inflate(LayoutInflater inflater) {
        return new ToastBannerBinding(inflater.inflate(R.layout.toast_banner, null));
    }

    public View getRoot() {
        return root;
    }
}
