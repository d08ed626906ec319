/*
 * Shows the service contact details and a tips button that lets the user earn a reward by watching
 * rewarded videos. initData fills the QQ and WeChat text from AppState.config and calls
 * viewModel.setState(0). onShortcutLoaded then shows or hides the tips area based on the server's
 * tips value. Tapping the icon calls requestRewardAd, which loads a KsAdSDK reward video and plays
 * the first one returned. Each video whose reward was verified and then dismissed raises
 * videoWatchCount; a dialog shows how many remain, and the third calls viewModel.setState(1) and
 * locks the icon.
 */
package com.syvifen.comic.mvvm.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import lib.text.core.util.StringBuilderUtil;
import lib.utils.core.helper.PrefsUtil;
import lib.tool.core.base.BaseActivity;
import lib.tool.core.util.ActivityRouter;
import lib.tool.core.widget.DialogHelper;
import lib.app.core.global.AppState;
import app.ads.view.AppHelper;
import lib.app.core.databinding.ActivityShortcutGiftsBinding;
import lib.app.core.databinding.DialogRewardBinding;
import lib.app.core.mvvm.contract.ShortcutGiftsView;
import lib.app.core.mvvm.view.activity.RewardDialogClickListener;
import lib.app.core.mvvm.viewmodel.ShortcutViewModel;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.shulin.tool.bean.Bean;
import com.ut.device.UTDevice;
import com.syvifen.comic.R;
import com.syvifen.comic.mvvm.model.bean.Config;
import com.syvifen.comic.mvvm.model.bean.ShortcutBean;

import java.util.List;

public class ShortcutGiftsActivity extends BaseActivity<ActivityShortcutGiftsBinding> implements ShortcutGiftsView {
    @Override
    public void initData() {
        Config config= AppState.config;
        // Without config the labels keep their layout text; the click handlers fall back to string
        // resources instead.
        if (config!=null){
            String qq=AppState.config.getServiceQQ();
            String wechat=AppState.config.getServiceWechat();
            binding.qqText.setText("QQ："+qq);
            binding.wechatText.setText("微信："+wechat);
        }
        viewModel= PrefsUtil.obtainViewModel(this,ShortcutViewModel.class);
        viewModel.setState(0);
        AppHelper.trackUuidEvent(context,"B5");
    }

    @Override
    public void onClick(View v) {
        Config config=AppState.config;
        switch (v.getId()){
            case R.id.wechatText:
                // Copies the configured account, or the bundled string resource when config has
                // not loaded.
                AppHelper.copyToClipboard(context,config!=null?config.getServiceWechat():getString(R.string.wechat_service));
                break;
            case R.id.qqText:
                AppHelper.copyToClipboard(context,config!=null?config.getServiceQQ():getString(R.string.qq_service));
                break;
            case R.id.tipsIcon:
                // Reward videos are offered only while PrefsUtil.isRepeatedCall() is false.
                if (!PrefsUtil.isRepeatedCall()){
                    // Each tap starts a new load; the toast and event B6 follow at once, before
                    // the ad arrives.
                    requestRewardAd();
                    PrefsUtil.showToast(context,"运营漫画产品不易，烦请小主耐心看一段视频~");
                    AppHelper.trackUuidEvent(context,"B6");
                }
                break;
            case R.id.deviceIdText:{
                // Copies the UTDevice device id to the clipboard.
                String ud=UTDevice.getUtdid(getApplicationContext());
                AppHelper.copyToClipboard(context,ud);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns to MainActivity on destroy, whatever closed this screen.
        ActivityRouter.backTo(MainActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown( int keyCode,  KeyEvent event) {
        // Only the first back event is handled: it starts MainActivity with msg "0" and consumes
        // the key, so the back key does not finish this activity; held-key repeats go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Bundle bundle=new Bundle();
            bundle.putString("msg","0");
            ActivityRouter.startActivityWithBundle(MainActivity.class,bundle);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void bindListeners() {
        binding.wechatText.setOnClickListener(this);
        binding.qqText.setOnClickListener(this);
        binding.tipsIcon.setOnClickListener(this);
        binding.deviceIdText.setOnClickListener(this);
    }

    @Override
    public void onShortcutLoaded(Bean<ShortcutBean> response) {
        if (response!=null){
            if (response.getCode()==200){
                if (response.getData()!=null){
                    // A tips value of 0 hides the area; any other value shows the claimed icon and
                    // makes it unclickable, so no more videos can be requested. Non-200 codes or
                    // empty data leave the layout unchanged.
                    if (response.getData().getTips()==0){
                        binding.tipsLayout.setVisibility(View.GONE);
                    }else {
                        binding.tipsLayout.setVisibility(View.VISIBLE);
                        binding.tipsIcon.setImageResource(R.mipmap.tip_get);
                        binding.tipsIcon.setClickable(false);
                    }
                }
            }
        }
    }

    public ShortcutViewModel viewModel;
    /**
     * Counts reward-verified videos that were then dismissed; it lives as long as this activity
     * instance and is never reset, so the three can add up across several taps.
     */
    public int videoWatchCount=0;
    /**
     * Set by onRewardVerify and consumed in onPageDismiss, so a video closed before its reward is
     * verified does not count.
     */
    public boolean rewardVerified=false;
    /**
     * Built on the first counted video and reused for the later ones.
     */
    public DialogHelper rewardDialog;
    public DialogRewardBinding rewardDialogBinding;

    public final void requestRewardAd() {
        KsLoadManager.RewardVideoAdListener rewardVideoAdListener = new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A failed load only shows a no-ads toast; the counters are left unchanged.
                PrefsUtil.showToast(context,"暂无广告，请稍后再试！");
            }
            @Override
            public void onRequestResult(int i) {

            }
            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // A null or empty list shows nothing and gives no message; only the first ad is
                // played.
                if (list != null && list.size() > 0) {
                    KsRewardVideoAd mRewardVideoAd = list.get(0);
                    mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onPageDismiss() {
                            // Only a dismissal after a verified reward counts, and the flag is
                            // reset for the next video.
                            if (rewardVerified){
                                rewardVerified=false;
                                videoWatchCount++;
                                if (rewardDialog==null){
                                    rewardDialogBinding=DialogRewardBinding.inflate(getLayoutInflater());
                                    rewardDialog=new DialogHelper(context,rewardDialogBinding.getRoot(),Gravity.CENTER);
                                    rewardDialog.setup(true, true);
                                    // With autoDismiss off and cancelling disabled, neither the
                                    // back key nor an outside touch closes it; it stays open until
                                    // code dismisses it.
                                    rewardDialog.autoDismiss = false;
                                    rewardDialog.dialog.setCancelable(false);
                                    rewardDialog.init();
                                    rewardDialogBinding.confirmButton.setOnClickListener(new RewardDialogClickListener(ShortcutGiftsActivity.this));
                                }

                                TextView tv=rewardDialogBinding.messageText;

                                SpannableString ss;

                                // three rewarded videos unlock the membership
                                String message;
                                // Example: after the second video 3 - 2 = 1 and the shorter
                                // message is used; after the first, 3 - 1 = 2 uses the longer one.
                                // After the third, 3 - 3 = 0 and the text is still built, but the
                                // dialog is closed below.
                                if (videoWatchCount==2){
                                    message=StringBuilderUtil.create( "亲爱的小主们，您再看").append(3-videoWatchCount).append( "个视频就可以白嫖会员了！").toString();
                                }else {
                                    message=StringBuilderUtil.create("为了给大家争取福利，小编暴打了产品经理，只需再看 ").append(3-videoWatchCount).append(" 个视频就可免费得会员啦！").toString();
                                }
                                ss = new SpannableString(message);
                                // Finds the remaining count in the message and makes that one
                                // character red, 20dp (the true flag) and bold; the count is a
                                // single digit because it is at most 2 whenever the dialog is
                                // shown.
                                int startIndex=message.indexOf(String.valueOf(3-videoWatchCount));
                                ForegroundColorSpan colorSpan=new ForegroundColorSpan( ContextCompat.getColor(context,R.color.redDeep));
                                ss.setSpan(colorSpan,startIndex,startIndex+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20,true);
                                ss.setSpan(sizeSpan,startIndex,startIndex+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                StyleSpan styleSpan=new StyleSpan(Typeface.BOLD);
                                ss.setSpan(styleSpan,startIndex,startIndex+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                tv.setText(ss);
                                // Below three the dialog is shown unless it is already visible; at
                                // three it is closed, the tips area switches to the same claimed
                                // state as in onShortcutLoaded, and setState(1) is sent.
                                if (videoWatchCount<3){
                                    if (!rewardDialog.isShowing()){
                                        rewardDialog.dialog.show();
                                    }
                                }else {
                                    if (rewardDialog.isShowing()){
                                        rewardDialog.dialog.dismiss();
                                    }
                                    binding.tipsLayout.setVisibility(View.VISIBLE);
                                    binding.tipsIcon.setImageResource(R.mipmap.tip_get);
                                    binding.tipsIcon.setClickable(false);
                                    viewModel.setState(1);
                                }
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {

                        }

                        @Override
                        public void onVideoPlayEnd() {

                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                        }

                        @Override
                        public void onVideoSkipToEnd(long l) {
                        }

                        @Override
                        public void onRewardVerify() {
                            rewardVerified=true;
                        }
                    });

                    // Plays the ad with no extra video config.
                    mRewardVideoAd.showRewardVideoAd(context, null);
                }
            }
        };

        // Kuaishou reward video position id
        KsScene scene = new KsScene.Builder(0L).build();
        // The load manager is fetched from KsAdSDK once and cached in AppHelper for later
        // requests.
        if (AppHelper.ksLoadManager==null){
            AppHelper.ksLoadManager= KsAdSDK.getLoadManager();
        }
        AppHelper.ksLoadManager.loadRewardVideoAd(scene, rewardVideoAdListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shortcut_gifts;
    }
}
