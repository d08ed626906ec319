package app.ui.common.listener;

import android.view.ViewGroup;

import app.databinding.InlineBannerBinding;

// When the inline banner has slid in: wait a moment, slide it back out and remove it from the content view.
public class InlineBannerAnimListener extends BannerAnimListener {
    public InlineBannerAnimListener(InlineBannerBinding binding, ViewGroup parent) {
        // Same timing and removal as the toast banner; only the binding type supplies the views.
        super(binding.bannerLayout, binding.getRoot(), parent);
    }
}
