package app.ui.common.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.ToastBannerBinding;

// When a banner has slid in: wait a moment, slide it back out and remove it from the content view.
public class BannerAnimListener extends AnimatorListenerAdapter {
    /**
     * Time the banner stays in place before sliding back: 2000 ms, that is 2 s.
     */
    public static final long SHOW_MILLIS = 2000L;
    private final View banner;
    private final View root;
    private final ViewGroup parent;

    public BannerAnimListener(ToastBannerBinding binding, ViewGroup parent) {
        this(binding.bannerLayout, binding.getRoot(), parent);
    }

    /**
     * Package-private so that a subclass can pass the views of another binding type.
     */
    BannerAnimListener(View banner, View root, ViewGroup parent) {
        this.banner = banner;
        this.root = root;
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // setListener(null) comes first because the animator is reused, and otherwise this
        // listener would fire again after the return slide and loop. The root is removed, not the
        // banner.
        banner.postDelayed(() -> banner.animate().translationY(0).setListener(null)
                .withEndAction(() -> parent.removeView(root)).start(), SHOW_MILLIS);
    }
}
