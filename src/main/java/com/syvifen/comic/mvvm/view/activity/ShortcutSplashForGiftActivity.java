/*
 * Full-screen splash screen that shows one splash ad and then closes. initData stores the msg
 * extra in AppState.msgType and starts two splash ad loads, handing this activity to each
 * callback; the static showSplashAd and showFallbackSplash take it as host. When no KsAdSDK splash
 * is loaded, or on fallback, showTtSplash uses AppState.ttSplashAd and finishes at once if that is
 * null too. finishSplash returns to ShortcutGiftsActivity when msgType is 1, then finishes.
 */
package com.syvifen.comic.mvvm.view.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import lib.utils.core.helper.PrefsUtil;
import lib.tool.core.base.BaseActivity;
import lib.tool.core.util.ActivityRouter;
import lib.app.core.global.AppState;
import app.ads.view.AppHelper;
import lib.app.core.databinding.ActivityShortcutSplashBinding;
import lib.app.core.mvvm.view.activity.KsSplashListener;
import lib.app.core.mvvm.view.activity.KsSplashLoadCallback;
import lib.app.core.mvvm.view.activity.TtSplashLoadCallback;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.syvifen.comic.R;

public class ShortcutSplashForGiftActivity extends BaseActivity<ActivityShortcutSplashBinding> {
    public KsSplashScreenAd splashAd;

    @Override
    public void initData() {
        //使页面全屏并隐藏状态栏
        Window window=getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent data=getIntent();
        if (data!=null){
            // A missing extra leaves msgType 0, so finishSplash just finishes without routing
            // back.
            AppState.msgType=data.getIntExtra("msg",0);
        }

        AppHelper.loadSplashAd(context, new KsSplashLoadCallback(this));
        AppHelper.loadTtSplashAd(this,new TtSplashLoadCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared TT ad and this screen's KS ad so neither is held after this screen
        // closes.
        AppState.ttSplashAd=null;
        splashAd=null;
    }

    // the back key is ignored while the splash is shown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }

    public final void finishSplash(){
        if (AppState.msgType==1){
            ActivityRouter.backTo(ShortcutGiftsActivity.class);
        }
        finish();
    }

    // shows the Kuaishou splash, or the TT splash when none was loaded
    public static void showSplashAd(ShortcutSplashForGiftActivity host) {
        if (host.splashAd!=null){
            View view =host.splashAd.getView(host.context, new KsSplashListener(host));
            // The view is added only while the activity is not finishing; the container is cleared
            // first so only one ad view shows.
            if (!host.isFinishing()) {
                host.binding.splashContainer.removeAllViews();
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                host.binding.splashContainer.addView(view);
            }
        }else {
            host.showTtSplash();
        }
    }

    public static void showFallbackSplash(ShortcutSplashForGiftActivity host) {
        host.showTtSplash();
    }

    public final void showTtSplash(){
        // With no TT ad loaded the screen closes immediately; otherwise its view replaces the
        // container's content, and both skip and time-over finish through finishSplash.
        if (AppState.ttSplashAd!=null){
            binding.splashContainer.removeAllViews();
            binding.splashContainer.addView(AppState.ttSplashAd.getSplashView());
            //设置开屏广告监听器
            AppState.ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    AppHelper.trackUuidEvent(context,"a22");
                }

                @Override
                public void onAdShow(View view, int i) {
                    AppHelper.trackUuidEvent(context,"a21");
                    // Writes firstShow as 1 the first time an ad is shown; later shows leave it
                    // unchanged.
                    if (PrefsUtil.getInt(context,"firstShow")==0){
                        PrefsUtil.putInt(context,"firstShow",1);
                    }
                }

                @Override
                public void onAdSkip() {
                    AppHelper.trackUuidEvent(context,"a23");
                    finishSplash();
                }

                @Override
                public void onAdTimeOver() {
                    AppHelper.trackUuidEvent(context,"a24");
                    finishSplash();
                }
            });
        }else {
            finishSplash();
        }
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shortcut_splash;
    }
}
