/*
 * Static helpers for a comic-reading Android app: toasts and slide-in banners laid over an
 * activity's content view, routing of ad and banner taps by their jump type, a software stack blur
 * and a RenderScript blur, ad requests through the bundled ad SDKs, MobclickAgent analytics
 * events, greenDAO reading-history queries, and RxJava-style plugin hooks. Shared state lives in
 * public static fields: the reused top toast, the DAO session, lazily created ad loaders, the
 * login drawer config and the volatile hook functions. Navigation goes through ActivityRouter,
 * whose top activity also receives banners when no activity is passed in. daoSession has to be
 * set, and oneKeyLoginReady decided, before the history queries and the login popup are used.
 */
package app.ads.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import lib.utils.core.helper.PrefsUtil;
import lib.tool.core.util.ActivityRouter;
import lib.tool.core.util.DateUtil;
import app.ads.AdConfig;
import lib.app.core.global.AppState;
import app.databinding.InlineBannerBinding;
import app.databinding.ToastLayoutBinding;
import app.databinding.ExpressAdBinding;
import app.databinding.BottomAdBinding;
import app.databinding.ToastBannerBinding;
import app.ui.common.listener.BannerAnimListener;
import app.ui.common.listener.InlineBannerAnimListener;
import app.ui.common.listener.LoginAuthListener;
import app.ui.common.listener.LoginResultListener;
import app.ui.common.listener.ExpressClickListener;
import app.ui.common.listener.OptionClickListener;
import app.ui.common.listener.SwitchClickListener;
import app.ui.common.listener.ExtraClickListener;
import app.ui.common.listener.PendingMessage;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.umeng.analytics.MobclickAgent;
import com.ut.device.UTDevice;
import com.syvifen.comic.mvvm.model.bean.AD;
import com.syvifen.comic.mvvm.model.bean.BannerInfo;
import com.syvifen.comic.mvvm.model.bean.dto.DaoSession;
import com.syvifen.comic.mvvm.model.bean.dto.DtoComicHistory;
import com.syvifen.comic.mvvm.model.bean.dto.DtoComicHistoryDao;
import com.syvifen.comic.mvvm.view.activity.ComicDetailsActivity;
import com.syvifen.comic.mvvm.view.activity.ComicReadActivity;
import com.syvifen.comic.mvvm.view.activity.LoginSmsActivity;
import com.syvifen.comic.mvvm.view.activity.VipActivityV3;
import com.syvifen.comic.mvvm.view.activity.WalletActivity;
import com.syvifen.comic.mvvm.view.activity.WebViewActivity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.Flowable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import ms.bd.c.f_2;
import ms.bd.c.j;
import ms.bd.c.k;

public class AppHelper {
    /**
     * Shared by showTopToast: it is built once on the first call and then reused, so repeated top
     * toasts update one Toast instead of queueing new ones.
     */
    public static Toast toast;
    /**
     * View binding of the shared top toast; it keeps views inflated from the first caller's
     * context for as long as the process lives, which is why the static-field lint warning is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static ToastLayoutBinding toastBinding;
    /**
     * Must be assigned before findComicHistory or listComicHistory run; while it is null, both
     * calls hit a NullPointerException inside their try block and return null.
     */
    public static DaoSession daoSession;
    public static PendingMessage pendingMessage;
    /**
     * Chooses the path of showLoginPopup: true builds the one-key login drawer, false falls back
     * to the SMS login screen.
     */
    public static boolean oneKeyLoginReady = false;
    public static boolean isBlockedLogin = false;
    /**
     * Created lazily by whichever of loadExpressBannerAd or loadTtSplashAd runs first, from that
     * call's activity, and reused by both afterwards.
     */
    public static TTAdNative ttAdNative;
    /**
     * Cached loader for loadSplashAd, fetched from KsAdSDK on first use.
     */
    public static KsLoadManager ksLoadManager;
    public static int primaryCount;
    public static int secondaryCount;
    /**
     * Replaced on every showLoginPopup call that takes the one-key path; only the latest config is
     * kept.
     */
    public static c.g.a.g.c_2.a_2 drawerConfig;
    public static List<ShortcutInfo> shortcutInfoList;
    public static ShortcutManager shortcutManager;
    /**
     * Each hook is volatile so a value set on one thread is seen by others; the readers below copy
     * a hook into a local before the null check, so a concurrent reset cannot slip in between the
     * check and the call.
     */
    public static volatile Function<Callable<Scheduler>, Scheduler> callableSchedulerHook;
    public static volatile Function<Scheduler, Scheduler> schedulerHook;
    public static volatile Consumer<? super Throwable> errorHandler;
    public static volatile Function<? super Runnable, ? extends Runnable> runnableHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> firstInitSchedulerHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> secondInitSchedulerHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> thirdInitSchedulerHook;
    public static volatile Function<? super Callable<Scheduler>, ? extends Scheduler> fourthInitSchedulerHook;
    public static volatile Function<? super Scheduler, ? extends Scheduler> firstSchedulerWrapHook;
    public static volatile Function<? super Scheduler, ? extends Scheduler> secondSchedulerWrapHook;
    public static volatile Function<? super Observable, ? extends Observable> firstAssemblyHook;
    public static volatile Function<? super Single, ? extends Single> secondAssemblyHook;
    public static volatile Function<? super Maybe, ? extends Maybe> thirdAssemblyHook;
    public static volatile Function<? super Flowable, ? extends Flowable> fourthAssemblyHook;
    public static volatile Function<? super Completable, ? extends Completable> fifthAssemblyHook;

    public static boolean isTeenagerMode(Context context) {
        // Reads the flag from the private preferences file "teenagerStatus" under the same key; an
        // absent value counts as false.
        return context.getSharedPreferences("teenagerStatus", Context.MODE_PRIVATE).getBoolean("teenagerStatus", false);
    }

    // @bottom toats提示
    public static void showBottomToast(Context context, String msg) {
        if (PrefsUtil.isRepeatedCall()) {
            return;   // 屏蔽提示时直接返回
        }
        if (msg != null) {
            // A new Toast is built on each call, so unlike showTopToast, rapid calls queue
            // separate toasts.
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            InlineBannerBinding inlineBinding = InlineBannerBinding.inflate(LayoutInflater.from(context));  // 布局填充
            // The custom view spans the full screen width in pixels and is 42dp tall, replacing
            // the default toast look.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, PrefsUtil.dpToPx(context, 42f));
            layoutParams.setMargins(0, 0, 0, 0);
            inlineBinding.bannerLayout.setLayoutParams(layoutParams);
            toast.setView(inlineBinding.getRoot());
            // An empty message still builds the toast and inflates its view but never shows it; a
            // null message skips all of this.
            if (!msg.equals("")) {
                inlineBinding.messageText.setText(msg);
                toast.show();
            }
        }
    }

    public static void showErrorBannerOnCurrent(String msg) {
        // Targets whatever ActivityRouter reports as the top activity; showErrorBanner drops the
        // call if that is null or finishing.
        AppHelper.showErrorBanner(ActivityRouter.getTopActivity(), msg);
    }

    // 从顶部滑入的提示条
    public static void showInlineToast(Activity activity, String msg) {
        if (PrefsUtil.isRepeatedCall()) {
            return;   // 屏蔽提示时直接返回
        }
        if (msg != null && !msg.equals("")) {
            InlineBannerBinding inlineBinding = InlineBannerBinding.inflate(LayoutInflater.from(activity));
            inlineBinding.messageText.setText(msg);
            ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (contentView.getChildCount() < 4) {    // 内容区子视图少于4个时才添加
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inlineBinding.bannerLayout.getLayoutParams();
                // The banner starts with a negative top margin equal to its height plus the status
                // bar, so it sits just above the screen; translating by the same amount slides it
                // down into place. Example: if dpToPx gives 126 and the status bar is 72, it
                // starts 198px up and moves down 198px.
                int height = PrefsUtil.dpToPx(activity, 42f) + PrefsUtil.getStatusBarHeight(activity);
                layoutParams.topMargin = -height;
                contentView.addView(inlineBinding.getRoot());
                inlineBinding.bannerLayout.animate().translationY(height).setListener(new InlineBannerAnimListener(inlineBinding, contentView)).start();
            }
        }
    }

    // @top toats提示
    @SuppressLint("ShowToast")
    public static void showTopToast(Context context, String msg) {
        if (context != null) {
            // Only the first call with a non-null context creates the Toast, so its gravity, size
            // and inflated layout come from that context; later calls just change the text.
            if (toast == null) {
                int margin = PrefsUtil.dpToPx(context, 16f);
                // msg is used here only for the first toast; later messages reach the screen
                // through messageText below.
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toastBinding = ToastLayoutBinding.inflate(LayoutInflater.from(context));  // 布局填充
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels - PrefsUtil.dpToPx(context, 32f), PrefsUtil.dpToPx(context, 60f));
                // The side margins are 16dp converted to pixels, while the top 120 and bottom 30
                // are raw pixels and so do not scale with density.
                layoutParams.setMargins(margin, 120, margin, 30);
                toastBinding.contentLayout.setLayoutParams(layoutParams);
                toast.setView(toastBinding.getRoot());
            }
            // The icon is hidden on every call, so an icon made visible elsewhere on the shared
            // binding does not carry over.
            toastBinding.iconView.setVisibility(View.GONE);
            // Null or empty text leaves the toast unshown, though on the first call the Toast is
            // still created and cached.
            if (msg != null) {
                if (!msg.equals("")) {
                    toastBinding.messageText.setText(msg);
                    toast.show();
                }
            }
        }
    }

    //带有Icon的提示控件
    public static void showIconToast(Activity activity, int iconID, String msg) {
        if (msg != null && !msg.equals("")) {
            // A null or finishing activity drops the banner silently.
            if (activity != null && !activity.isFinishing()) {
                ToastBannerBinding toastBannerBinding = ToastBannerBinding.inflate(activity.getLayoutInflater());
                // Same layout and colours as showSuccessBanner, but the icon comes from the
                // caller.
                toastBannerBinding.bannerLayout.setBackgroundResource(2131034705);
                toastBannerBinding.iconImage.setImageResource(iconID);
                toastBannerBinding.messageText.setTextColor(ContextCompat.getColor(activity, 2131034573));
                toastBannerBinding.messageText.setText(msg);
                showBannerView(activity, toastBannerBinding);
            }
        }
    }

    public static void showSuccessToastOnCurrent(String msg) {
        AppHelper.showSuccessBanner(ActivityRouter.getTopActivity(), msg);
    }

    // 成功提示条
    public static void showSuccessBanner(Activity activity, String msg) {
        if (msg != null && !msg.equals("")) {
            if (activity != null && !activity.isFinishing()) {
                ToastBannerBinding toastBannerBinding = ToastBannerBinding.inflate(activity.getLayoutInflater());
                toastBannerBinding.bannerLayout.setBackgroundResource(2131034705);
                toastBannerBinding.iconImage.setImageResource(2131493286);
                toastBannerBinding.messageText.setTextColor(ContextCompat.getColor(activity, 2131034573));
                toastBannerBinding.messageText.setText(msg);
                showBannerView(activity, toastBannerBinding);
            }
        }
    }

    // 错误提示条
    public static void showErrorBanner(Activity activity, String msg) {
        if (msg != null && !msg.equals("")) {
            if (activity != null && !activity.isFinishing()) {
                ToastBannerBinding toastBannerBinding = ToastBannerBinding.inflate(activity.getLayoutInflater());
                // Differs from showSuccessBanner only in the background, icon and text colour
                // resources.
                toastBannerBinding.bannerLayout.setBackgroundResource(2131034136);
                toastBannerBinding.iconImage.setImageResource(2131493287);
                toastBannerBinding.messageText.setTextColor(ContextCompat.getColor(activity, 2131034705));
                toastBannerBinding.messageText.setText(msg);
                showBannerView(activity, toastBannerBinding);
            }
        }
    }

    //显示头部icon提示
    public static void showBannerView(Activity activity, ToastBannerBinding toastBannerBinding) {
        // The banner is added to the activity's android.R.id.content frame, so it overlays the
        // layout without changing it.
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView.getChildCount() < 4) {   // 内容区子视图少于4个时才添加
            // The negative top margin is set after fitStatusBar, so it overrides any top margin
            // that call puts on bannerLayout.
            PrefsUtil.fitStatusBar(activity, toastBannerBinding.bannerLayout);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toastBannerBinding.bannerLayout.getLayoutParams();
            // 64dp plus the status bar height: the banner is moved up by this much, then slid down
            // by the same amount, so it ends at its laid-out position.
            int height = PrefsUtil.dpToPx(activity, 64f) + PrefsUtil.getStatusBarHeight(activity);
            layoutParams.topMargin = -height;
            contentView.addView(toastBannerBinding.getRoot());
            toastBannerBinding.bannerLayout.animate().translationY(height).setListener(new BannerAnimListener(toastBannerBinding, contentView)).start();
        }
    }

    // 无限循环的缩放动画
    @SuppressLint("WrongConstant")
    public static AnimatorSet createPulseAnimator(View view, float scale) {
        // Each animator runs 1 → scale → 1 over 4000 ms, and a repeat count of -1 is
        // ValueAnimator.INFINITE, so the pulse runs until the set is cancelled. The set is
        // returned unstarted; the caller must call start().
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, scale, 1.0F}).setDuration(4000L);
        scaleXAnimator.setRepeatCount(-1);
        scaleXAnimator.setRepeatMode(-1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, scale, 1.0F})
                .setDuration(4000L);
        scaleYAnimator.setRepeatCount(-1);
        scaleYAnimator.setRepeatMode(-1);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        return animatorSet;
    }

    public static void handleAdClick(AD ad) {
        // loginType gates the jump: 1 needs a signed-in user (AppState.userInfo non-null), 2 needs
        // no signed-in user, 3 allows both. Any other value, or a mismatch, opens the login popup
        // instead; for example, loginType 2 while signed in shows the popup.
        if ((ad.getLoginType() == 1 && AppState.userInfo != null) || (ad.getLoginType() == 2 && AppState.userInfo == null) || (ad.getLoginType() == 3)) {
            // dumpType picks the target: 1 comic details, 2 the reader at a chapter, 3 a web page
            // with title and URL, 4 the wallet, 5 the VIP page; 0 and any unlisted value do
            // nothing.
            switch (ad.getDumpType()) {
                case 0:
                    break;
                case 1:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("", ad.getBookId());
                    ActivityRouter.startActivityWithBundle(ComicDetailsActivity.class, bundle1);
                    break;
                case 2:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("comicId", ad.getBookId());
                    bundle2.putString("chapterId", ad.getChapterId());
                    ActivityRouter.startActivityWithBundle(ComicReadActivity.class, bundle2);
                    break;
                case 3:
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("title", ad.getName());
                    bundle3.putString("url", ad.getH5());
                    ActivityRouter.startActivityWithBundle(WebViewActivity.class, bundle3);
                    break;
                case 4:
                    ActivityRouter.startActivity(WalletActivity.class);
                    break;
                case 5:
                    ActivityRouter.startActivity(VipActivityV3.class);
                    break;
            }
        } else {
            AppHelper.showLoginPopup(ActivityRouter.getTopActivity());
        }
    }

    public static void handleBannerJump(BannerInfo bannerInfo) {
        // Same routing as handleAdClick but with no login check, taking the title and URL from the
        // banner's own fields.
        switch (bannerInfo.getDumpType()) {
            case 0:
                break;
            case 1:
                Bundle bundle1 = new Bundle();
                bundle1.putString("", bannerInfo.getBookId());
                ActivityRouter.startActivityWithBundle(ComicDetailsActivity.class, bundle1);
                break;
            case 2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("comicId", bannerInfo.getBookId());
                bundle2.putString("chapterId", bannerInfo.getChapterId());
                ActivityRouter.startActivityWithBundle(ComicReadActivity.class, bundle2);
                break;
            case 3:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", bannerInfo.getTitle());
                bundle3.putString("url", bannerInfo.getH5Url());
                ActivityRouter.startActivityWithBundle(WebViewActivity.class, bundle3);
                break;
            case 4:
                ActivityRouter.startActivity(WalletActivity.class);
                break;
            case 5:
                ActivityRouter.startActivity(VipActivityV3.class);
                break;
        }
    }

    // 栈模糊：先逐行横向累加，再逐列纵向累加
    public static Bitmap fastBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        // Stack blur: each pixel becomes a weighted average of its 2·radius+1 neighbours, with
        // weights rising linearly to radius+1 at the centre. It runs first along rows, then along
        // columns over the row results, and it repeats edge pixels past the borders. Returns null
        // for a radius below 1.
        Bitmap bitmap2;
        // With canReuseInBitmap the input is overwritten in place and must be mutable for
        // setPixels; otherwise a mutable copy is blurred and the input is left as it is.
        if (canReuseInBitmap) {
            bitmap2 = bitmap;
        } else {
            bitmap2 = bitmap.copy(bitmap.getConfig(), true);
        }
        // The copy is already made when this check fails, so a radius of 0 or less still costs one
        // bitmap copy before null is returned.
        if (radius < 1) {
            return null;
        }
        int width = bitmap2.getWidth();
        int height = bitmap2.getHeight();
        int pixelCount = width * height;
        // The whole image is held as ARGB ints; reds, greens and blues hold the row-pass output,
        // one channel per array.
        int[] pixels = new int[pixelCount];
        bitmap2.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMinus1 = width - 1;
        int heightMinus1 = height - 1;
        int windowSize = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Reused by both passes: first as clamped column indices for the row pass, then as clamped
        // row starts, already multiplied by width, for the column pass. That is why its length is
        // the larger side.
        int[] edgeOffsets = new int[Math.max(width, height)];
        // halfWindowSize is radius+1, since (2r+2)>>1 = r+1, and the weights across the window sum
        // to (r+1)². Example: radius 2 gives weights 1,2,3,2,1, which sum to 9.
        int halfWindowSize = windowSize + 1 >> 1;
        int halfWindowSizeSq = halfWindowSize * halfWindowSize;
        int tableSize = halfWindowSizeSq * 256;
        // Lookup table that replaces a division: sumResult[s] = s / (r+1)². The largest weighted
        // sum is 255·(r+1)², which is below 256·(r+1)², so every index fits. With radius 2 the
        // table has 2304 entries and a sum of 2295 maps to 255.
        int[] sumResult = new int[tableSize];
        for (int index = 0; index < tableSize; index++) {
            sumResult[index] = index / halfWindowSizeSq;
        }
        // Circular buffer of the RGB values currently in the window, one slot per offset. The slot
        // at pointer minus radius is the oldest and is overwritten by the incoming pixel.
        int[][] rgbSum = new int[windowSize][3];
        int blurRadiusPlusOne = radius + 1;
        int pixelIndex = 0;
        int rowStart = 0;
        // Row pass: for each row, fill the window for x = 0, then slide it one pixel at a time.
        for (int y = 0; y < height; y++) {
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            // Offsets left of 0 are clamped to column 0 and offsets beyond the right edge to
            // width-1, so border pixels repeat. The centre and left half go into the out sums, the
            // right half into the in sums.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[Math.min(widthMinus1, Math.max(offset, 0)) + pixelIndex];
                int[] entry = rgbSum[offset + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                // The weight is radius+1 at the centre and drops by one per step outward, reaching
                // 1 at ±radius.
                int weight = blurRadiusPlusOne - Math.abs(offset);
                rSum = entry[0] * weight + rSum;
                gSum = entry[1] * weight + gSum;
                bSum = entry[2] * weight + bSum;
                if (offset > 0) {
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                } else {
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Weighted sums are turned into averages through the table before the window
                // moves.
                reds[pixelIndex] = sumResult[rSum];
                greens[pixelIndex] = sumResult[gSum];
                blues[pixelIndex] = sumResult[bSum];
                // One step of the slide: subtracting the out sum lowers every left-side weight by
                // one, the oldest slot leaves the out sum, the pixel at x+radius+1 (clamped) is
                // written into that slot and added to the in sum, and adding the in sum raises
                // every right-side weight by one.
                int nextRSum = rSum - rOutSum;
                int nextGSum = gSum - gOutSum;
                int nextBSum = bSum - bOutSum;
                int[] entry = rgbSum[(stackPointer - radius + windowSize) % windowSize];
                int nextROutSum = rOutSum - entry[0];
                int nextGOutSum = gOutSum - entry[1];
                int nextBOutSum = bOutSum - entry[2];
                if (y == 0) {
                    // Clamped source columns are the same for every row, so they are computed only
                    // while y is 0.
                    edgeOffsets[x] = Math.min(x + radius + 1, widthMinus1);
                }
                int pixel = pixels[rowStart + edgeOffsets[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int nextRInSum = rInSum + entry[0];
                int nextGInSum = gInSum + entry[1];
                int nextBInSum = bInSum + entry[2];
                rSum = nextRSum + nextRInSum;
                gSum = nextGSum + nextGInSum;
                bSum = nextBSum + nextBInSum;
                stackPointer++;
                stackPointer %= windowSize;
                // After the pointer advances, the slot it names is the new centre, which moves
                // from the in sum to the out sum so the two halves stay split at the centre.
                int[] nextEntry = rgbSum[stackPointer % windowSize];
                rOutSum = nextROutSum + nextEntry[0];
                gOutSum = nextGOutSum + nextEntry[1];
                bOutSum = nextBOutSum + nextEntry[2];
                rInSum = nextRInSum - nextEntry[0];
                gInSum = nextGInSum - nextEntry[1];
                bInSum = nextBInSum - nextEntry[2];
                pixelIndex++;
            }
            rowStart += width;
        }
        // Column pass: the same sliding window runs down each column over the row results and
        // writes the final colour back into pixels.
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            // rowOffset starts radius rows above the top; Math.max clamps those rows to row 0.
            int rowOffset = offset * width;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            int rOutSum = 0;
            int gOutSum = 0;
            int bOutSum = 0;
            int rInSum = 0;
            int gInSum = 0;
            int bInSum = 0;
            for (; offset <= radius; offset++) {
                int index = Math.max(0, rowOffset) + x;
                int[] entry = rgbSum[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = blurRadiusPlusOne - Math.abs(offset);
                rSum = reds[index] * weight + rSum;
                gSum = greens[index] * weight + gSum;
                bSum = blues[index] * weight + bSum;
                if (offset > 0) {
                    rInSum += entry[0];
                    gInSum += entry[1];
                    bInSum += entry[2];
                } else {
                    rOutSum += entry[0];
                    gOutSum += entry[1];
                    bOutSum += entry[2];
                }
                // rowOffset stops advancing once offset reaches height-1, so in images shorter
                // than the window the last row repeats for the remaining offsets.
                if (offset < heightMinus1) {
                    rowOffset += width;
                }
            }
            int index = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // The top byte of the original pixel is kept, so alpha survives and only RGB is
                // replaced.
                pixels[index] = pixels[index] & ~0xffffff | sumResult[rSum] << 16 | sumResult[gSum] << 8 | sumResult[bSum];
                int nextRSum = rSum - rOutSum;
                int nextGSum = gSum - gOutSum;
                int nextBSum = bSum - bOutSum;
                int[] entry = rgbSum[(stackPointer - radius + windowSize) % windowSize];
                int nextROutSum = rOutSum - entry[0];
                int nextGOutSum = gOutSum - entry[1];
                int nextBOutSum = bOutSum - entry[2];
                if (x == 0) {
                    // Clamped row starts (y+radius+1, capped at height-1, times width) are
                    // computed during the first column and reused for every other column.
                    edgeOffsets[y] = Math.min(y + blurRadiusPlusOne, heightMinus1) * width;
                }
                int sourceIndex = edgeOffsets[y] + x;
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                int nextRInSum = rInSum + entry[0];
                int nextGInSum = gInSum + entry[1];
                int nextBInSum = bInSum + entry[2];
                rSum = nextRSum + nextRInSum;
                gSum = nextGSum + nextGInSum;
                bSum = nextBSum + nextBInSum;
                stackPointer++;
                stackPointer %= windowSize;
                int[] nextEntry = rgbSum[stackPointer];
                rOutSum = nextROutSum + nextEntry[0];
                gOutSum = nextGOutSum + nextEntry[1];
                bOutSum = nextBOutSum + nextEntry[2];
                rInSum = nextRInSum - nextEntry[0];
                gInSum = nextGInSum - nextEntry[1];
                bInSum = nextBInSum - nextEntry[2];
                index += width;
            }
        }
        // Writes the result into bitmap2, which is the caller's own bitmap when canReuseInBitmap
        // was true.
        bitmap2.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap2;
    }

    // RS图片模糊
    @TargetApi(18)
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius)
            throws RSRuntimeException {
        // Blurs in place with the RenderScript intrinsic and returns the same bitmap object, so
        // the bitmap must be mutable. The intrinsic accepts a radius only above 0 and up to 25,
        // and setRadius throws outside that range.
        RenderScript rs = null;
        try {
            // Create the Renderscript instance that will do the work
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // Allocate memory for Renderscript to work with
            Allocation inputAllocation = Allocation.createFromBitmap(
                    rs,
                    bitmap,
                    Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            // The output allocation takes the input's type, so the copyTo at the end matches the
            // source bitmap exactly.
            Allocation outputAllocation = Allocation.createTyped(rs, inputAllocation.getType());
            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            scriptIntrinsicBlur.setInput(inputAllocation);
            // Set the blur radius
            scriptIntrinsicBlur.setRadius(radius);
            // Start the ScriptIntrinisicBlur
            scriptIntrinsicBlur.forEach(outputAllocation);
            // Copy the output back into the source bitmap
            outputAllocation.copyTo(bitmap);
        } finally {
            // The RenderScript context is destroyed even when a step throws, and the exception
            // still reaches the caller.
            if (rs != null) {
                rs.destroy();
            }
        }
        return bitmap;
    }

    /**
     * Never returns normally: wrapOrThrow rethrows an Error, returns a RuntimeException as it is,
     * or wraps a checked exception, and that result is thrown here. The return type only lets
     * callers write throw wrapRuntimeException(ex).
     */
    public static RuntimeException wrapRuntimeException(Throwable ex) {
        throw ExceptionHelper.wrapOrThrow(ex);
    }

    /**
     * Applies a hook and turns anything it throws into an unchecked exception through wrapOrThrow;
     * Errors pass through unchanged.
     */
    public static <T, R> R callChecked(Function<T, R> hook, T value) {
        try {
            return hook.apply(value);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Behaves the same as callChecked; the assembly, scheduler and runnable wrappers below go
     * through this one.
     */
    public static <T, R> R invokeChecked(Function<T, R> hook, T value) {
        try {
            return hook.apply(value);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Global sink for errors that no subscriber could take. A null error becomes a
     * NullPointerException, and any type other than OnErrorNotImplemented, IllegalState,
     * NullPointer, IllegalArgument or Composite exceptions is wrapped in UndeliverableException.
     */
    public static void reportRxError(Throwable error) {
        Consumer<? super Throwable> f = errorHandler;
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException
                || error instanceof IllegalStateException
                || error instanceof NullPointerException
                || error instanceof IllegalArgumentException
                || error instanceof CompositeException)) {
            error = new UndeliverableException(error);
        }
        // When a handler is installed, the error goes only to it. If the handler itself throws,
        // that failure goes to the thread's uncaught handler, and control then falls through so
        // the original error is printed and sent there as well.
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
            }
        }
        // With no handler, the error is printed and passed to the current thread's uncaught
        // exception handler, whose default on Android ends the process.
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
     * normally so the caller can go on handling it.
     */
    public static void rethrowFatal(Throwable ex) {
        if (ex instanceof VirtualMachineError) {
            throw (VirtualMachineError) ex;
        } else if (ex instanceof ThreadDeath) {
            throw (ThreadDeath) ex;
        } else if (ex instanceof LinkageError) {
            throw (LinkageError) ex;
        }
    }

    /**
     * Passes each new Observable through firstAssemblyHook when one is set; with no hook the
     * source comes back unchanged.
     */
    public static <T> Observable<T> wrapObservable(Observable<T> source) {
        Function<? super Observable, ? extends Observable> f = firstAssemblyHook;
        if (f != null) {
            source = invokeChecked(f, source);
        }
        return source;
    }

    /**
     * Same as wrapObservable, for Single with secondAssemblyHook.
     */
    public static <T> Single<T> wrapSingle(Single<T> source) {
        Function<? super Single, ? extends Single> f = secondAssemblyHook;
        if (f != null) {
            source = invokeChecked(f, source);
        }
        return source;
    }

    /**
     * Runs the supplier once; a null result fails requireNonNull with a NullPointerException, and
     * any exception is rethrown unchecked.
     */
    public static Scheduler callScheduler(Callable<Scheduler> scheduler) {
        try {
            Scheduler result = scheduler.call();
            ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null");
            return result;
        } catch (Throwable ex) {
            // wrapRuntimeException throws on its own; the throw keyword here only satisfies the
            // compiler.
            throw wrapRuntimeException(ex);
        }
    }

    /**
     * The hook picks the Scheduler from the callable; a null result is rejected with a
     * NullPointerException.
     */
    public static Scheduler applySchedulerHook(Function<? super Callable<Scheduler>, ? extends Scheduler> handler, Callable<Scheduler> valueCallable) {
        Scheduler result = invokeChecked(handler, valueCallable);
        ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null");
        return result;
    }

    public static Runnable wrapRunnable(Runnable r) {
        // A null runnable is rejected even when no hook is set; otherwise it is returned as it is
        // or as replaced by runnableHook.
        ObjectHelper.requireNonNull(r, "run is null");
        Function<? super Runnable, ? extends Runnable> f = runnableHook;
        if (f == null) {
            return r;
        }
        return invokeChecked(f, r);
    }

    public static int nextPowerOfTwo(int n) {
        // Rounds n up to a power of two by setting the bit just above the highest set bit of n-1.
        // Example: n=5 → 4 has 29 leading zeros → 1<<3 = 8; n=8 → 7 also has 29 → 8; n=1 → 0 has
        // 32 → 1<<0 = 1.
        return 1 << 32 - Integer.numberOfLeadingZeros(n - 1);
    }

    // 加载开屏广告
    public static void loadSplashAd(Context context, KsLoadManager.SplashScreenAdListener splashScreenAdListener) {
        // The first request, while the count is 0 or below, uses AdConfig.defaultSplashPosId;
        // later requests rotate through four scene ids by the slot stored under "adsplashNum".
        String countKey = AdConfig.splashCountKey;
        SharedPreferences sharedPreferences = context.getSharedPreferences(countKey, Activity.MODE_PRIVATE);
        // Count of splash requests so far, read from the private preferences file named after the
        // key; it is raised by one after every request.
        int index = sharedPreferences.getInt(countKey, 0);
        SharedPreferences sharedPreferencesStatus = context.getSharedPreferences("adsplashNum", Activity.MODE_PRIVATE);
        int posIndex = sharedPreferencesStatus.getInt("adsplashNum", 0);
        long posId = 0;
        if (index <= 0) {
            posId = AdConfig.defaultSplashPosId;
        } else {
            switch (posIndex) {
                case 0:
                    posId = 7411000059L;
                    break;
                case 1:
                    posId = 7411000060L;
                    break;
                case 2:
                    posId = 7411000061L;
                    break;
                case 3:
                    posId = 7411000062L;
                    break;
            }
            // Advances the slot and wraps it after the fourth. Example: a stored slot of 3 picks
            // the fourth id, becomes 4, wraps to 0, and 0 is stored for the next request.
            if (++posIndex > 3) {
                posIndex = 0;
            }
            //使用putInt()方法存数据
            PrefsUtil.putInt(context, "adsplashNum", posIndex);
        }
        KsScene scene = new KsScene.Builder(posId).build();
        // The loader is fetched once from KsAdSDK and kept in the static field for later requests.
        if (ksLoadManager == null) {
            ksLoadManager = KsAdSDK.getLoadManager();
        }
        ksLoadManager.loadSplashScreenAd(scene, splashScreenAdListener);
        // The count is written after the request is issued, so it grows even if the ad then fails
        // to load.
        PrefsUtil.putInt(context, countKey, index + 1);
    }

    public static KsVideoPlayConfig buildVideoPlayConfig(Activity activity) {
        // Landscape playback is asked for only when the activity's requested orientation is 0,
        // SCREEN_ORIENTATION_LANDSCAPE; sensor or reverse landscape values do not match. Sound is
        // always on.
        return new KsVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .showLandscape(activity.getRequestedOrientation() == 0)
                .build();
    }

    public static UnifiedInterstitialAD createInterstitialAd(Activity activity, String posID, UnifiedInterstitialADListener adListener) {
        // Only constructs the ad; loading and showing are left to the caller and the listener.
        return new UnifiedInterstitialAD(activity, posID, adListener);
    }

    public static void loadExpressBannerAd(Activity activity, String adCode, int height, TTAdNative.NativeExpressAdListener adListener) {
        // A height of 0 falls back to 130; both width and height are handed to the SDK in dp.
        if (height == 0) {
            height = 130;
        }
        //设置默认宽度ScreenWidth
        int widthPx = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is the screen width minus 30dp, converted back with pxToDp. Example: on a
        // 1080px screen where dpToPx(30) is 90, pxToDp gets 990.
        int margin = PrefsUtil.dpToPx(activity, 30f);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PrefsUtil.pxToDp(activity, widthPx - margin), height)
                .setImageAcceptedSize(PrefsUtil.pxToDp(activity, widthPx - margin), height)
                .build();

        // Created from the first activity passed in and then shared with loadTtSplashAd.
        if (ttAdNative == null) {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        }
        ttAdNative.loadBannerExpressAd(adSlot, adListener);
    }

    //加载头条开屏广告
    public static void loadTtSplashAd(Activity activity, TTAdNative.SplashAdListener adListener) {
        // The splash slot asks for the full screen size, converted to dp.
        int heightPx = activity.getResources().getDisplayMetrics().heightPixels;
        int widthPx = activity.getResources().getDisplayMetrics().widthPixels;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(PrefsUtil.pxToDp(activity, widthPx), PrefsUtil.pxToDp(activity, heightPx))
                .build();

        if (ttAdNative == null) {
            ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        }
        // 5000 is the load timeout in milliseconds; results come back through adListener.
        ttAdNative.loadSplashAd(adSlot, adListener, 5000);
        // Writes 1 through PrefsUtil.putInt only when the value read is still 0; later calls leave
        // it alone.
        if (activity.getSharedPreferences("firstShow", Activity.MODE_PRIVATE).getInt("firstShow", 0) == 0) {
            PrefsUtil.putInt(activity, "firstShow", 1);
        }
        // Logged on every call, right after the load request rather than when an ad is shown.
        AppHelper.trackUuidEvent(activity, "");
    }

    public static void showLoginPopup(Activity activity) {
        // With one-key login ready and an activity given, this builds a new drawer config, adds
        // three custom views to it in order, sets the agreement and privacy links, and passes it
        // to c.g.a.a_2.b(). Otherwise, including when activity is null, the SMS login screen opens
        // through ActivityRouter.
        if (oneKeyLoginReady && activity != null) {
            drawerConfig = new c.g.a.g.c_2.a_2();
            drawerConfig.i = "";
            drawerConfig.J = 31;
            drawerConfig.g0 = ContextCompat.getDrawable(activity, 2131165283);
            drawerConfig.f0 = ContextCompat.getColor(activity, 2131034705);
            drawerConfig.Z = 16;
            drawerConfig.b0 = true;
            // The screen width converted to dp, minus 34.
            drawerConfig.h0 = PrefsUtil.pxToDp(activity, activity.getResources().getDisplayMetrics().widthPixels) - 34;
            drawerConfig.i0 = 46;
            TextView customView = new TextView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = PrefsUtil.dpToPx(activity, 17f);
            // The left margin is 17dp, while the top margin of 88 is in raw pixels.
            layoutParams.topMargin = 88;
            customView.setLayoutParams(layoutParams);
            customView.setText("");
            customView.setTextColor(ContextCompat.getColor(activity, 2131034573));
            customView.setTextSize(21f);
            customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            drawerConfig.a(customView, false, false, null);
            ExpressAdBinding expressAdBinding = ExpressAdBinding.inflate(LayoutInflater.from(activity));  // 布局填充
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The express view is placed 270dp from the top, below the title view.
            layoutParams3.topMargin = PrefsUtil.dpToPx(activity, 270f);
            expressAdBinding.getRoot().setLayoutParams(layoutParams3);
            expressAdBinding.actionView.setOnClickListener(new ExpressClickListener());
            drawerConfig.a(expressAdBinding.getRoot(), false, false, null);
            BottomAdBinding bottomAdBinding = BottomAdBinding.inflate(LayoutInflater.from(activity));  // 布局填充
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pinned to the bottom with a 90dp margin; each of its three clickable children gets
            // its own listener, and SwitchClickListener also keeps the activity.
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams2.bottomMargin = PrefsUtil.dpToPx(activity, 90f);
            bottomAdBinding.getRoot().setLayoutParams(layoutParams2);
            bottomAdBinding.optionView.setOnClickListener(new OptionClickListener());
            bottomAdBinding.switchView.setOnClickListener(new SwitchClickListener(activity));
            bottomAdBinding.extraView.setOnClickListener(new ExtraClickListener());
            drawerConfig.a(bottomAdBinding.getRoot(), false, false, null);
            drawerConfig.a("", AppState.userAgreementUrl);
            drawerConfig.b("", AppState.privacyPolicyUrl);
            int checkedColor = ContextCompat.getColor(activity, 2131034576);
            int uncheckedColor = ContextCompat.getColor(activity, 2131034160);
            drawerConfig.J0 = checkedColor;
            drawerConfig.K0 = uncheckedColor;
            drawerConfig.x0 = "";
            drawerConfig.y0 = "";
            drawerConfig.z0 = "";
            drawerConfig.A0 = "";
            drawerConfig.B0 = "";
            drawerConfig.V0 = false;
            drawerConfig.q0 = true;
            c.g.a.a_2.b().a(drawerConfig.a());
            c.g.a.a_2.b().a(false, new LoginAuthListener(), new LoginResultListener());
        } else {
            ActivityRouter.startActivity(LoginSmsActivity.class);
        }
    }

    public static void trackPositionEvent(Context context, int position) {
        // Maps positions 0 to 4 to an event id; other positions keep the initial id, and every
        // path ends in trackUuidEvent.
        String eventId = "";
        switch (position) {
            case 0:
                eventId = "";
                break;
            case 1:
                eventId = "";
                break;
            case 2:
                eventId = "";
                break;
            case 3:
                eventId = "";
                break;
            case 4:
                eventId = "";
                break;
        }
        AppHelper.trackUuidEvent(context, eventId);
    }

    public static void trackUuidEvent(Context context, String event) {
        // Every event carries the device UTDID under "UUID" and the current local time formatted
        // as yyyy-MM-dd HH:mm:ss.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UUID", UTDevice.getUtdid(context.getApplicationContext()));
        map.put("time", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        MobclickAgent.onEventObject(context, event, map);

    }

    public static void trackTabPosition(Context context, int position) {
        // Same as trackPositionEvent, for positions 0 and 1.
        String eventId = "";
        switch (position) {
            case 0:
                eventId = "";
                break;
            case 1:
                eventId = "";
                break;
        }
        AppHelper.trackUuidEvent(context, eventId);
    }

    public static void trackMissionEvent(Context context, String userId, String missionId, String missionName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The mission id goes under the key "taskID".
        map.put("taskID", missionId);
        map.put("missionName", missionName);
        map.put("time", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        MobclickAgent.onEventObject(context, "", map);
    }

    public static void trackErrorEvent(Context context, String errorMsg, int errorCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("errorMsg", errorMsg);
        // errorCode is stored as an Integer here, while trackDeviceError sends its errorCode as a
        // String.
        map.put("errorCode", errorCode);
        map.put("time", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        MobclickAgent.onEventObject(context, "", map);
    }

    public static void trackDeviceError(Context context, String errorCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UUID", UTDevice.getUtdid(context.getApplicationContext()));
        map.put("errorCode", errorCode);
        map.put("time", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        MobclickAgent.onEventObject(context, "", map);
    }

    public static void trackComicEvent(Context context, String uid, String comicId) {
        // A null uid is replaced by the literal "Unknow", so the event always has a userId value.
        if (uid == null) {
            uid = "Unknow";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("comicsId", comicId);
        map.put("userId", uid);
        map.put("time", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
        MobclickAgent.onEventObject(context, "", map);
    }

    //复制文本到系统粘贴板
    public static void copyToClipboard(Activity activity, String value) {
        ClipboardManager clipboard = (ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null ClipboardManager skips both the copy and the success banner; the clip is plain
        // text labelled "Label".
        if (clipboard != null) {
            // Creates a plain text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText("Label", value);
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip);
            AppHelper.showSuccessToastOnCurrent("");
        }
    }

    public static boolean copyAssetsRecursive(Context context, String assetsPath, String dest) {
        // Copies an asset file or folder to dest. AssetManager.list returns no entries for a file,
        // so that case streams the asset in 1024-byte chunks; otherwise dest is created with
        // mkdirs and each child is copied recursively, with its name appended to both paths. An
        // empty asset folder also lands in the file branch, where open throws.
        boolean ret = true;
        try {
            String files[] = context.getAssets().list(assetsPath);
            if (files.length <= 0) {
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream in = context.getAssets().open(assetsPath);
                     FileOutputStream out = new FileOutputStream(new File(dest))) {
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                }
            } else {
                new File(dest).mkdirs();
                for (String fileName : files) {
                    copyAssetsRecursive(context,
                            assetsPath + (String) ms.bd.c.h_2.a(16777217, 0, 0L, "", new byte[]{}) + fileName,
                            dest + (String) ms.bd.c.h_2.a(16777217, 0, 0L, "", new byte[]{}) + fileName);
                }
            }
        } catch (Exception e) {
            String message = (String) ms.bd.c.h_2.a(16777217, 0, 0L, "", new byte[]{});
            // Any exception in this call returns false; files already written stay on disk.
            ret = false;
        }
        return ret;
    }

    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean classesPresent(String... classes) {
        // Returns true only when every name loads through Class.forName, stopping at the first
        // that throws; an empty list returns true.
        boolean result = true;
        for (String cls : classes) {
            boolean temp = true;
            try {
                Class.forName(cls);
            } catch (Exception e) {
                temp = false;
            }
            result = result && temp;
            if (!result) {
                break;
            }
        }
        return result;
    }

    public static boolean isSecurityEnabled() {
        return classesPresent(new String[]{});
    }

    public static void initSecurityHandlers() {
        // Registers handler objects with ms.bd.c.b_2.a, each under an integer key. dh is one
        // instance shared by three keys, and h is one instance shared by two keys and also given
        // to j.a, so any state in either is seen through all of its registrations. Which
        // implementations are built depends on isSecurityEnabled and classesPresent.
        ms.bd.c.b_2.a(65537, new ms.bd.c.c_2());
        ms.bd.c.b_2.a(65538, new ms.bd.c.d_2());
        ms.bd.c.b_2.a(65539, new ms.bd.c.e_2());
        ms.bd.c.b_2.a(65540, new f_2());
        c.e.b.a.a.b_2 dh = null;
        if (isSecurityEnabled()) {
            dh = new c.e.b.a.a.a_2();
        } else {
            dh = new c.e.b.a.a.c_2();
        }
        ms.bd.c.b_2.a(196609, dh);
        ms.bd.c.b_2.a(196610, dh);
        ms.bd.c.b_2.a(196611, dh);

        j h;
        if (classesPresent(new String[]{})) {
            h = new k();
        } else {
            h = new ms.bd.c.i();
        }
        j.a(h);
        ms.bd.c.b_2.a(131073, h);
        ms.bd.c.b_2.a(131074, h);
    }


    public static DtoComicHistory findComicHistory(String mangaId) {
        // Finds the history row for one comic that belongs to the current AppState.uid or has an
        // empty uid. unique() returns null when no row matches and throws when several do; that
        // exception, like a null daoSession, is printed and null is returned.
        try {
            QueryBuilder<DtoComicHistory> builder = daoSession.getDtoComicHistoryDao().queryBuilder();
            WhereCondition idCondition = DtoComicHistoryDao.Properties.Id.eq(mangaId);
            WhereCondition uidCondition = DtoComicHistoryDao.Properties.Uid.eq(AppState.uid);
            WhereCondition emptyUidCondition = DtoComicHistoryDao.Properties.Uid.eq("");
            builder.where(idCondition, builder.or(uidCondition, emptyUidCondition));
            return builder.build().unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<DtoComicHistory> listComicHistory() {
        // Applies the same owner filter across all comics, newest UpdateTime first. On any
        // exception the result is null rather than an empty list, so callers must check for both.
        try {
            QueryBuilder<DtoComicHistory> builder = daoSession.getDtoComicHistoryDao().queryBuilder();
            WhereCondition uidCondition = DtoComicHistoryDao.Properties.Uid.eq(AppState.uid);
            WhereCondition emptyUidCondition = DtoComicHistoryDao.Properties.Uid.eq("");
            builder.where(builder.or(uidCondition, emptyUidCondition));
            builder.orderDesc(DtoComicHistoryDao.Properties.UpdateTime);
            return builder.build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int logDebug(String message) {
        // Logs under the tag "greenDAO" and returns what Log.d returns, the number of bytes
        // written; logError and logWarning below do the same at their levels.
        return Log.d("greenDAO", message);
    }

    public static int logError(String message, Throwable th) {
        return Log.e("greenDAO", message, th);
    }

    public static int logWarning(String message, Throwable th) {
        return Log.w("greenDAO", message, th);
    }
}
