/*
 * Binds the reader list's items. Ordinary items load their picture URL into the row's ImageView,
 * while type-1 items get one shared express ad view. The ad is loaded lazily the first time an ad
 * row binds while no ad is held. When it arrives, every type-1 row is refreshed so that the view
 * moves in. adLoading stops further binds from starting a second request while one is pending, and
 * a load starts only when the context is an Activity.
 */
package c.m.a.d.c.b;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.view.AppHelper;
import c.j.a.c.BaseAdapter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.syvifen.comic.R;
import com.syvifen.comic.mvvm.model.bean.ChapterDetails;

import java.util.List;

import lib.image.loader.ImageLoader;

// The reader's rows: a picture per page, and for type-1 items the chapter-end row showing the one express ad.
public class ChapterContentAdapter extends BaseAdapter<ChapterDetails.Content> {
    public static final String AD_CODE = "945684964";

    public final Context context;
    public TTNativeExpressAd adView;
    private boolean adLoading;

    public ChapterContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any content type other than 1 is drawn as a page, so the view type is only ever 0 or 1.
        return items.get(position).getType() == 1 ? 1 : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.reader_ad_item : R.layout.reader_page_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // bindHolder casts the root view itself, so reader_page_item needs an ImageView root and
        // reader_ad_item a FrameLayout root.
        return new Holder(view, view);
    }

    @Override
    public void bindHolder(Holder holder, ChapterDetails.Content item, int position) {
        if (getItemViewType(position) == 1) bindAd((FrameLayout) holder.itemView);
        else ImageLoader.with(context).load(item.getUrl()).into((ImageView) holder.itemView);
    }

    private void bindAd(FrameLayout container) {
        if (adView != null && adView.getExpressAdView() != null) {
            View ad = adView.getExpressAdView();
            // A view can have only one parent, so the ad is detached from any older row before
            // being added; if it already sits in this container, nothing changes.
            if (ad.getParent() != container) {
                if (ad.getParent() != null) ((ViewGroup) ad.getParent()).removeView(ad);
                container.removeAllViews();
                container.addView(ad);
            }
        } else if (!adLoading && context instanceof Activity) {
            adLoading = true;
            AppHelper.loadExpressBannerAd((Activity) context, AD_CODE, 0, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    adLoading = false;
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    adLoading = false;
                    if (ads == null || ads.isEmpty()) return;
                    adView = ads.get(0);
                    // After render, the ad rows are rebound and pick up the express view through
                    // bindAd's first branch.
                    adView.render();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getType() == 1) notifyItemChanged(i);
                    }
                }
            });
        }
    }
}
