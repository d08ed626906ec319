/*
 * Inflates inline_banner without a parent and caches its banner frame and message text.
 * InlineBannerAnimListener slides bannerLayout, then removes getRoot() from the view group it was
 * added to, so both views must come from the same binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvifen.comic.R;

// View binding of layout inline_banner (one-line banner; bannerLayout sits in a FrameLayout root).
public class InlineBannerBinding {
    private final View root;
    public final FrameLayout bannerLayout;
    public final TextView messageText;

    private InlineBannerBinding(View root) {
        this.root = root;
        bannerLayout = root.findViewById(R.id.bannerLayout);
        messageText = root.findViewById(R.id.messageText);
    }

    public static InlineBannerBinding inflate(LayoutInflater inflater) {
        return new InlineBannerBinding(inflater.inflate(R.layout.inline_banner, null));
    }

    public View getRoot() {
        return root;
    }
}
