/*
 * Runs the comic reader: a chapter's pages are shown as one vertical list, with paid chapters
 * gated behind login, coin purchase, ad unlock or VIP membership. initData reads the launch extras
 * and picks a start path. Either onComicLoaded then onChapterListLoaded, or onChapterListLoaded
 * alone, or a direct call reaches setupReader, which builds the chapter panel and list and
 * requests the first chapter. Chapter responses fill the adapter, and updateCurrentContent, driven
 * by scrolling, saves reading history and prefetches neighbouring chapters. chapterPositions maps
 * each loaded chapter id to the adapter index of its first page and is kept in step as chapters
 * are prepended or appended. Purchases go through tryOpenChapter, showPayDialog, buyChapter or
 * unlockChapter, while setupAds and loadBottomAd rotate bottom ads using counters kept in shared
 * preferences.
 */
package com.syvifen.comic.mvvm.view.activity;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import lib.text.core.util.StringBuilderUtil;
import lib.utils.core.helper.PrefsUtil;
import lib.tool.core.base.BaseActivity;
import c.j.a.c.BaseAdapter;
import c.j.a.c.ResultCallback;
import lib.tool.core.event.EventMessage;
import lib.tool.core.util.ActivityRouter;
import c.j.a.f.BeanUtil;
import lib.tool.core.util.DateUtil;
import lib.tool.core.util.JsonUtil;
import c.j.a.f.j.SimpleObserver;
import lib.tool.core.widget.DialogHelper;
import lib.app.core.global.AppState;
import app.ads.view.AppHelper;
import c.m.a.c.ComicReadBinding;
import c.m.a.c.FollowPromptBinding;
import c.m.a.c.LoginPromptBinding;
import c.m.a.c.NewUserRewardBinding;
import c.m.a.c.PayDialogBinding;
import c.m.a.c.UnlockDialogBinding;
import c.m.a.d.a.AdTaskViewModel;
import c.m.a.d.a.ChapterActions;
import c.m.a.d.a.ChapterCallback;
import c.m.a.d.a.CommentActions;
import c.m.a.d.a.ComicActions;
import c.m.a.d.a.ComicCallback;
import c.m.a.d.a.FavoriteActions;
import c.m.a.d.a.ReadEventListener;
import c.m.a.d.a.ReadInitializer;
import c.m.a.d.a.ShareCallback;
import c.m.a.d.a.SignInCallback;
import c.m.a.d.a.TaskCallback;
import c.m.a.d.a.UserInfoCallback;
import c.m.a.d.b.UnlockRequest;
import c.m.a.d.c.a.AdLoadObserver;
import c.m.a.d.c.a.BannerAdListener;
import c.m.a.d.c.a.BrightnessModeListener;
import c.m.a.d.c.a.BrightnessSeekListener;
import c.m.a.d.c.a.DialogBackListener;
import c.m.a.d.c.a.DismissListener;
import c.m.a.d.c.a.FeedAdListener;
import c.m.a.d.c.a.LoginCancelListener;
import c.m.a.d.c.a.LoginClickListener;
import c.m.a.d.c.a.NextChapterRunnable;
import c.m.a.d.c.a.NightModeListener;
import c.m.a.d.c.a.OutOfBoundsListener;
import c.m.a.d.c.a.PrevChapterRunnable;
import c.m.a.d.c.a.RewardLoadListener;
import c.m.a.d.c.a.RewardVideoListener;
import c.m.a.d.c.a.ScrollListener;
import c.m.a.d.c.a.UnlockDialogCancelListener;
import c.m.a.d.c.a.ViewEventListener;
import c.m.a.d.c.b.ChapterContentAdapter;
import c.m.a.d.c.d.SoftKeyboardHelper;
import c.m.a.d.c.f.CenteredImageSpan;
import c.m.a.d.c.f.ChapterPanel;
import c.m.a.d.c.f.TipHelper;
import c.m.a.d.d.AdTaskRepository;
import c.m.a.d.d.AutoBuyViewModel;
import c.m.a.d.d.ChapterRepository;
import c.m.a.d.d.CommentRepository;
import c.m.a.d.d.ComicRepository;
import c.m.a.d.d.FavoriteRepository;
import c.m.a.d.d.RewardViewModel;
import c.m.a.d.d.TaskViewModel;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.reflect.TypeToken;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.shulin.tool.bean.Bean;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.syvifen.comic.app.App;
import com.syvifen.comic.mvvm.model.bean.ChapterDetails;
import com.syvifen.comic.mvvm.model.bean.ChapterList;
import com.syvifen.comic.mvvm.model.bean.Comic;
import com.syvifen.comic.mvvm.model.bean.Config;
import com.syvifen.comic.mvvm.model.bean.FinishTaskBean;
import com.syvifen.comic.mvvm.model.bean.Task;
import com.syvifen.comic.mvvm.model.bean.UserInfo;
import com.syvifen.comic.mvvm.model.bean.dto.DtoComicHistory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ComicReadActivity extends BaseActivity<ComicReadBinding>
        implements ComicCallback, ReadInitializer, TaskCallback, UserInfoCallback,
        SignInCallback, ShareCallback, ReadEventListener, ChapterCallback {

    /**
     * Built lazily on the first showPayDialog call and reused afterwards; its button listeners are
     * rebound on every call so they act on the latest chapter.
     */
    public DialogHelper payDialog;
    public PayDialogBinding payDialogBinding;
    public DtoComicHistory history;
    /**
     * Incremented only when the pay dialog actually goes from hidden to shown; tryOpenChapter
     * treats 0 as "never shown yet" and shows the dialog even when auto-buy is on.
     */
    public int payDialogShowCount;
    public ChapterList currentChapter;
    /**
     * buyChapter and unlockChapter read this as a direction code: -1 reloads the previous chapter,
     * 0 the current one and 1 the next; any other value triggers no reload.
     */
    public int currentChapterPosition;
    public TTNativeExpressAd expressAd;
    public boolean canPromptFollow;
    /**
     * Read from the "fade" extra in onCreate; the same transition pair is applied when opening and
     * again in finish.
     */
    public boolean fadeTransition;
    /**
     * Starts from the user's auto_buy flag (1 means on) and is toggled locally in the pay dialog;
     * it only reaches the server when buyChapter saves it after a manual purchase.
     */
    public boolean autoBuy;
    /**
     * Kept in step with the soft keyboard; while true, a touch on the content closes the keyboard
     * instead of reaching the list.
     */
    public boolean inputPanelOpen;
    /**
     * Holds the last submitted comment so onCommentPosted can restore it into the input if posting
     * fails.
     */
    public String commentText;
    public DialogHelper loginPromptDialog;
    public AutoBuyViewModel autoBuyViewModel;
    public TaskViewModel taskViewModel;
    public RewardViewModel rewardViewModel;
    public AdTaskViewModel adTaskViewModel;
    public boolean showNewUserReward;
    public UnlockDialogBinding unlockDialogBinding;
    public UnifiedBannerView bannerView;
    public RewardVideoAD rewardVideoAd;
    public AnimatorSet coinAnimator;
    public DialogHelper unlockDialog;
    public UserInfo userInfo;
    public String comicId;
    public String chapterId;
    public Comic comic;
    public List<ChapterList> chapterList;
    public ComicActions comicViewModel;
    public ChapterActions chapterViewModel;
    public FavoriteActions favoriteViewModel;
    public CommentActions commentViewModel;
    public ChapterContentAdapter contentAdapter;
    public ChapterPanel chapterPanel;
    public LinearLayoutManager layoutManager;
    /**
     * Zero-based page index within the current chapter, as last reported by the page seek bar.
     */
    public int seekProgress;
    /**
     * Chapter id to adapter index of that chapter's first page. Values must be shifted whenever
     * items are inserted ahead of them, as onPreviousChapterLoaded does.
     */
    public Map<String, Integer> chapterPositions;
    /**
     * Page item at the position last passed to updateCurrentContent; its id is the chapter id
     * stamped on it by prepareContents. Null until a chapter has loaded.
     */
    public ChapterDetails.Content currentContent;
    /**
     * 1 means the stored brightness is applied to the window on open; any other value leaves the
     * system brightness alone.
     */
    public int brightnessMode;
    /**
     * Stored brightness on the 0..255 scale used by the brightness seek bar.
     */
    public int brightness;
    public boolean nightMode;
    public TipHelper tipHelper;
    /**
     * These three flags stop repeated show or hide calls from replaying animations or re-toggling
     * window flags.
     */
    public boolean barsVisible = true;
    public boolean commentBarShown = false;
    public boolean settingsBarShown = false;
    /**
     * Both flags are set to true whenever login, purchase or VIP state may change: a user info
     * update, event 130, the login or pay dialog showing, or the unlock dialog closing.
     */
    public boolean pendingReload = false;
    public boolean pendingAdCheck = true;
    public boolean newUserPending = true;
    /**
     * onTaskFinished reports ad task "22" only while this is true; showNewUserToast clears it
     * before finishing the new-user task.
     */
    public boolean taskReported = false;
    /**
     * Id of the chapter last written to history. updateCurrentContent does its history write and
     * prefetching only when the viewed chapter differs from this, so resetting it to "" forces
     * that work to run again.
     */
    public String lastChapterId = "";

    /**
     * Reverses the slide-up done in onClick by animating back to translation 0 and alpha 0; when
     * the panel is already hidden this does nothing.
     */
    public static void hideCommentPanel(ComicReadActivity activity) {
        if (activity.commentBarShown) {
            activity.binding.commentPanel.animate().translationY(0.0F).alpha(0.0F).start();
            activity.commentBarShown = false;
        }
    }

    /**
     * Same as hideCommentPanel, for the settings panel.
     */
    public static void hideSettingsPanel(ComicReadActivity activity) {
        if (activity.settingsBarShown) {
            activity.binding.settingsPanel.animate().translationY(0.0F).alpha(0.0F).start();
            activity.settingsBarShown = false;
        }
    }

    /**
     * Sets up window styling, keeps only this reader alive, registers the user info observer,
     * reads the launch extras and then starts one of three loading paths. The view models must be
     * obtained before that start, because each path calls into them.
     */
    @Override
    public void initData() {
        PrefsUtil.fitStatusBar(context, binding.topBar);
        setStatusBarDark(true);
        // Finishes every other live ComicReadActivity so only one reader exists at a time; this
        // instance and ones already finishing are skipped.
        for (Activity activity : ActivityRouter.instances) {
            if (!activity.isFinishing() && activity != this && activity.getClass() == ComicReadActivity.class) {
                activity.finish();
            }
        }
        // Read records start empty for every reader opened.
        AppState.readRecords = new HashMap<>();
        AppState.userInfoLiveData.observe(this, userResult -> {
            userInfo = (UserInfo) ((Bean) userResult).getData();
            if (userInfo != null) {
                // When user info changes while the pay dialog is open, a VIP level above 1 closes
                // the dialog. Otherwise the dialog is shown again so the balance line reflects the
                // new score.
                if (payDialog != null && payDialog.isShowing()) {
                    if (userInfo.getIsvip() > 1) {
                        binding.refreshLayout.setFlingLoadMoreEnable(true);
                        // Clearing lastChapterId makes the next updateCurrentContent treat the
                        // chapter as new, so history and prefetching run again under the new
                        // membership.
                        lastChapterId = ""; // 解除vip方式，重新加载章节状态
                        preloadUnlockState();
                        chapterPanel.adapter.notifyDataSetChanged();
                        payDialog.dialog.dismiss();
                    } else {
                        binding.refreshLayout.setFlingLoadMoreEnable(false);
                        showPayDialog(currentChapter, currentChapterPosition);
                    }
                }
            }
            // A logged-out user never has auto-buy; a logged-in one takes it from the server flag,
            // where 1 means enabled.
            if (userInfo == null) {
                autoBuy = false;
                AppHelper.trackComicEvent(context, null, comicId);
            } else {
                pendingReload = true;
                pendingAdCheck = true;
                autoBuy = userInfo.getAuto_buy() == 1;
                // VIP levels above 1 log a reading event with the comic, user, level and current
                // time; other users are tracked through AppHelper.trackComicEvent.
                if (userInfo.getIsvip() > 1) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("comicsId", comicId);
                    map.put("userId", userInfo.getId());
                    map.put("VipLevel", userInfo.getIsvip());
                    map.put("time", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
                    MobclickAgent.onEventObject(context, "a003", map);
                } else {
                    AppHelper.trackComicEvent(context, userInfo.getId(), comicId);
                }
            }
            if (chapterPanel != null) {
                chapterPanel.adapter.notifyDataSetChanged();
            }
            // Re-run on each update because which ads appear depends on the user's VIP level.
            setupAds();
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            comicId = extras.getString("comicId");
            chapterId = extras.getString("chapterId");
            String comicJson = extras.getString("comic");
            if (comicJson != null) comic = JsonUtil.gson.fromJson(comicJson, new TypeToken<Comic>() {}.getType());
            // The chapter list is handed over through a static cache and cleared as soon as it is
            // taken, so a later reader never picks up a stale list.
            List<ChapterList> cachedChapters = AppState.chapterListCache;
            if (cachedChapters != null) {
                chapterList = cachedChapters;
                AppState.chapterListCache = null;
            }
        }
        comicViewModel = PrefsUtil.obtainViewModel(this, ComicRepository.class);
        chapterViewModel = PrefsUtil.obtainViewModel(this, ChapterRepository.class);
        favoriteViewModel = PrefsUtil.obtainViewModel(this, FavoriteRepository.class);
        commentViewModel = PrefsUtil.obtainViewModel(this, CommentRepository.class);
        autoBuyViewModel = PrefsUtil.obtainViewModel(ComicReadActivity.this, AutoBuyViewModel.class);
        taskViewModel = PrefsUtil.obtainViewModel(this, TaskViewModel.class);
        rewardViewModel = PrefsUtil.obtainViewModel(ComicReadActivity.this, RewardViewModel.class);
        adTaskViewModel = PrefsUtil.obtainViewModel(this, AdTaskRepository.class);
        // Three start paths. With no comic, the comic is fetched, then onComicLoaded fetches the
        // list and onChapterListLoaded calls setupReader. With a comic but no list, only the list
        // is fetched. With both, the reader is built at once. Only the last path requests unlock
        // times here.
        if (comic == null) {
            binding.loadingView.setVisibility(View.VISIBLE);
            comicViewModel.loadComic(comicId);
        } else if (chapterList == null) {
            binding.loadingView.setVisibility(View.VISIBLE);
            comicViewModel.loadChapterList(comic.getId());
        } else {
            binding.loadingView.setVisibility(View.GONE);
            chapterViewModel.loadUnlockTimes("2", 1);
            setupReader();
        }
        tipHelper = new TipHelper(context);
        // The guide mask stays visible until dismissed once; onClick stores the
        // class-name-plus-"mask" key that hides it from then on.
        binding.maskView.setVisibility(PrefsUtil.getBoolean(context, ComicReadActivity.class.getName() + "mask") ? View.GONE : View.VISIBLE);
    }

    /**
     * Wires click targets, the page seek bar, the keyboard-aware comment bar and the send button;
     * every plain click is routed to onClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindListeners() {
        binding.backButton.setOnClickListener(this);
        binding.loadingView.setOnClickListener(this);
        binding.guideButton.setOnClickListener(this);
        binding.maskView.setOnClickListener(this);
        binding.commentPanel.setOnClickListener(this);
        binding.brightnessButton.setOnClickListener(this);
        binding.chapterButton.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.gestureButton.setOnClickListener(this);
        binding.pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int p, boolean u) {
                // The label is 1-based: progress 4 in a 20-page chapter shows "5/20".
                seekProgress = p;
                if (null != currentContent) {
                    String t = p + 1 + "/" + currentContent.getCount();
                    binding.pageText.setText(t);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
                // On release, jumps to chapter start plus page. If the current chapter starts at
                // adapter index 35 because a previous chapter was prepended, progress 4 scrolls to
                // 39.
                if (currentContent == null) return;
                Integer v = chapterPositions.get(currentContent.getId());
                if (v != null) layoutManager.scrollToPosition(v + seekProgress);
            }
        });
        binding.detailsButton.setOnClickListener(this);
        binding.commentButton.setOnClickListener(this);
        // Returning true consumes the touch that closes the keyboard so it does not also scroll or
        // tap the list.
        binding.contentLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && inputPanelOpen) {
                PrefsUtil.hideKeyboard(binding.commentInput);
                return true;
            }
            return false;
        });
        // The input bar slides into view while the keyboard is up and back down by its own height
        // when it hides.
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(context, binding.contentLayout);
        softKeyboardHelper.listeners.add(new SoftKeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int h) {
                binding.inputBar.animate().translationY(0).setDuration(300).start();
                binding.commentShade.animate().alpha(1).start();
                inputPanelOpen = true;
            }

            @Override
            public void onKeyboardHidden() {
                binding.inputBar.animate().translationY(binding.inputBar.getHeight()).setDuration(300).start();
                binding.commentShade.animate().alpha(0).start();
                inputPanelOpen = false;
            }
        });
        binding.sendButton.setOnClickListener(this);
    }

    /**
     * Builds the chapter panel, the page list and the reader settings, then requests the starting
     * chapter. It needs comic and chapterList loaded, and chapterList must hold at least one entry
     * because the start index falls back to 0.
     */
    public final void setupReader() {
        history = AppHelper.findComicHistory(comic.getId());
        // A missing history gets a fresh record, which updateCurrentContent fills once the first
        // chapter shows.
        if (history == null) history = new DtoComicHistory();
        chapterPanel = new ChapterPanel(context);
        chapterPanel.setComic(comic);
        chapterPanel.setChapters(chapterList);
        chapterPanel.adapter.onItemClickListener = new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemBinding, Object item, int position) {
                ChapterList select = (ChapterList) item;
                // Paid chapters (status 1) ask a logged-out user to log in; otherwise the chapter
                // is loaded and the server response decides whether a preview and pay prompt
                // follow.
                if (select.getStatus() == 1 && userInfo == null) {
                    AppHelper.showLoginPopup(context);
                    return;
                }
                switchChapter(select, position);
            }
        };
        int index = chapterPanel.indexOf(chapterId);
        // An unknown or absent requested chapter id starts the reader at the first chapter.
        if (index < 0) index = 0;
        chapterPanel.adapter.select(index);

        contentAdapter = new ChapterContentAdapter(context);
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(contentAdapter);
        binding.recyclerView.setEnableScale(true);
        binding.recyclerView.setOnEventListener(new ViewEventListener(this));
        binding.recyclerView.addOnScrollListener(new ScrollListener(this));
        // Pull to refresh and load more start disabled; the pay dialog enables them when it is
        // dismissed.
        binding.refreshLayout.setRefreshEnabled(false);
        binding.refreshLayout.setLoadMoreEnabled(false);
        binding.refreshLayout.setOnOutOfBoundsListener(new OutOfBoundsListener(this));
        brightnessMode = PrefsUtil.getInt(context, "brightnessMode");
        updateBrightnessIcon();
        binding.brightnessModeIcon.setOnClickListener(new BrightnessModeListener(this));
        brightness = PrefsUtil.getInt(context, "brightness");
        // Only mode 1 applies the stored brightness; otherwise the system brightness is left
        // unchanged.
        if (brightnessMode == 1) PrefsUtil.setBrightness(context, brightness);
        binding.brightnessSeekBar.setMax(255);
        binding.brightnessSeekBar.setProgress(brightness);
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        nightMode = PrefsUtil.getBoolean(context, "night");
        updateNightIcon();
        binding.nightIcon.setOnClickListener(new NightModeListener(this));
        chapterPositions = new HashMap<>();
        // Position 0 makes a purchase or unlock of this chapter reload it in place.
        currentChapterPosition = 0;
        currentChapter = chapterList.get(index);
        chapterViewModel.loadChapter(currentChapter.getWork_id(), currentChapter.getChapter_id());
        // Marks reading in progress; onDestroy clears it.
        PrefsUtil.putBoolean(context, "readStatus", true);
    }

    /**
     * Dispatches on raw view ids; each case's body shows which control it serves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131230820:
                // The settings, chapter, comment and gesture-tip controls do nothing until the
                // chapter list exists, and each hides the top and bottom bars first.
                if (this.chapterList != null) {
                    this.hideBars();
                    if (!settingsBarShown) {
                        settingsBarShown = true;
                        // Slides the panel up by its own height; hideSettingsPanel animates it
                        // back.
                        binding.settingsPanel.animate().translationY(-(binding.settingsPanel.getHeight())).alpha(1).start();
                    }
                }
                break;
            case 2131230821:
                if (this.chapterList != null) {
                    this.hideBars();
                    chapterPanel.show();
                }
                break;
            case 2131230822:
                AppHelper.showSuccessToastOnCurrent("哎呀，这部漫画不支持切换手势喔～");
                break;
            case 2131230823:
                if (this.chapterList != null) {
                    this.hideBars();
                    if (!commentBarShown) {
                        commentBarShown = true;
                        binding.commentPanel.animate().translationY(-(binding.commentPanel.getHeight())).alpha(1).start();
                    }
                }
                break;
            case 2131231025:
                // Previous and next move relative to the panel's selected chapter, and a toast
                // appears at either end of the list.
                if (null == chapterPanel) break;
                ChapterList prev = chapterPanel.previousChapter();
                if (null != prev) {
                    switchChapter(prev, chapterPanel.indexOf(prev.getChapter_id()));
                } else {
                    AppHelper.showSuccessToastOnCurrent("到顶啦~前面什么都没有了咯～");
                }
                break;
            case 2131231026:
                if (null == chapterPanel) break;
                ChapterList next = chapterPanel.nextChapter();
                if (null != next) {
                    switchChapter(next, chapterPanel.indexOf(next.getChapter_id()));
                } else {
                    AppHelper.showSuccessToastOnCurrent("哎呀~已经到底了哦～");
                }
                break;
            case 2131231031:
                Bundle b = new Bundle();
                b.putString("id", comicId);
                ActivityRouter.startActivityWithBundle(ComicDetailsActivity.class, b);
                break;
            case 2131231044:
                // Dismissing the mask is stored so it stays hidden on later visits.
                binding.maskView.setVisibility(View.GONE);
                PrefsUtil.putBoolean(context, ComicReadActivity.class.getName() + "mask", true);
                if (null != chapterList) {
                    hideBars();
                }
                break;
            case 2131231074:
                if (null != chapterList) {
                    hideBars();
                    tipHelper.show();
                }
                break;
            case 2131231780:
                // Leaving first offers to favourite the comic when the user is logged in, the
                // comic is not followed and canPromptFollow is set; both answers in that prompt
                // then finish the activity.
                if (userInfo != null && null != comic && comic.getIsFollow() == 0 && canPromptFollow) {
                    showFavoritePrompt();
                } else {
                    finish();
                }
                break;
            case 2131232053:
                if (userInfo != null) {
                    PrefsUtil.showKeyboard(binding.commentInput);
                } else {
                    AppHelper.showLoginPopup(context);
                }
                break;
            case 2131232119:
                // Text is trimmed, so whitespace-only input counts as empty. The comment is filed
                // under currentContent's id, which is the chapter id, so a chapter must be on
                // screen.
                commentText = binding.commentInput.getText().toString().trim();
                if (commentText.equals("")) {
                    AppHelper.showErrorBannerOnCurrent("评论不能为空");
                } else {
                    commentViewModel.sendComment(comicId, currentContent.getId(), commentText);
                    binding.commentInput.setText("");
                    PrefsUtil.hideKeyboard(binding.commentInput);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the exit uses the same transition pair as the fade entry.
        if (fadeTransition) {
            overridePendingTransition(2130771980, 2130771981);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131427361;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // These three request codes are passed to Tencent.onActivityResultData with the app-wide
        // listener before normal handling.
        if (requestCode == 11101 || requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, App.uiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // The transition must be set before super.onCreate so it covers the opening animation.
        if (extras != null) fadeTransition = extras.getBoolean("fade");
        if (fadeTransition) {
            overridePendingTransition(2130771980, 2130771981);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the coin animation and every ad view this reader created, posts event 102 and
     * clears the reading flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != coinAnimator) coinAnimator.cancel();
        PrefsUtil.postEvent(new EventMessage(102, null));
        if (null != expressAd) expressAd.destroy();
        if (null != contentAdapter) {
            if (null != contentAdapter.adView) {
                contentAdapter.adView.destroy();
            }
        }
        if (null != bannerView) bannerView.destroy();
        PrefsUtil.putBoolean(context, "readStatus", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // 103 reloads the chapter list (which rebuilds the reader via onChapterListLoaded), unlock
        // times and tasks, and flags a new user for the reward dialog. 108 and 109 sync the follow
        // state when the id matches this comic, so comic must already be loaded.
        switch (event.code) {
            case 103:
                comicViewModel.loadChapterList(comicId);
                chapterViewModel.loadUnlockTimes("2", 1);
                taskViewModel.refreshTasks();
                UserInfo currentUser = AppState.userInfo;
                if (null != currentUser && currentUser.getIsNewUser() == 1) {
                    showNewUserReward = true;
                }
                break;
            case 108:
                String id = (String) event.data;
                if (id.equals(comic.getId())) comic.setIsFollow(1);
                break;
            case 109:
                String cancelId = (String) event.data;
                if (cancelId.equals(comic.getId())) comic.setIsFollow(0);
                break;
            case 130:
                pendingReload = true;
                pendingAdCheck = true;
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Mirrors the back button: the first back press shows the favourite prompt and is
        // consumed; repeated presses and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (userInfo != null && null != comic && comic.getIsFollow() == 0 && canPromptFollow) {
                showFavoritePrompt();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onPause() {
        // The pulse animation is paused while hidden and restarted in onPostResume.
        super.onPause();
        if (null != coinAnimator) {
            coinAnimator.pause();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (null != coinAnimator) {
            coinAnimator.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While showNewUserReward is true, each resume builds and shows the new-user reward
        // dialog; showRewardAd clears the flag.
        if (showNewUserReward) {
            NewUserRewardBinding rewardBinding = NewUserRewardBinding.inflate(getLayoutInflater());
            final DialogHelper dialogHelper = new DialogHelper(context, rewardBinding.getRoot(), 17);
            dialogHelper.dialog.setCancelable(true);
            dialogHelper.setup(false, false);
            dialogHelper.dialog.setOnDismissListener(new DismissListener(this));
            dialogHelper.dialog.backListener = new DialogBackListener(this, dialogHelper);
            SpannableString text = new SpannableString("双倍领取金币x200");
            Drawable drawable = getResources().getDrawable(2131492966);
            // An image span draws with the drawable's bounds, so they are set here to 34 x 29 dp
            // in pixels.
            drawable.setBounds(0, 0, PrefsUtil.dpToPx(context, 34.0F), PrefsUtil.dpToPx(context, 29.0F));
            // 把“金币”两个字替换成金币图标
            text.setSpan(new CenteredImageSpan(drawable), 4, 6, 18);
            rewardBinding.doubleButton.setText(text);
            rewardBinding.doubleButton.setOnClickListener(view -> dialogHelper.dialog.dismiss());
            rewardBinding.receiveButton.setOnClickListener(view -> showNewUserToast(dialogHelper));
            dialogHelper.dialog.show();
        }
    }

    /**
     * Chooses what the reading ad areas show based on the ad switch and VIP level, then wires the
     * VIP button.
     */
    public final void setupAds() {
        if (AppState.config.getAdStatus() == 1) { // 显示广告
            // VIP levels above 1 have the reading ad area cleared, except levels 6 and 9, which
            // are treated like non-members. Example: level 3 clears it, level 6 falls through to
            // the banner check.
            if (userInfo != null && userInfo.getIsvip() > 1 && userInfo.getIsvip() != 6 && userInfo.getIsvip() != 9) {
                binding.readAdContainer.removeAllViews(); // 清空阅读压屏广告
            } else if (binding.bannerContainer.getChildCount() == 0) {
                if (AppState.config.getAdStatus() == 1 && AppState.config.getAdDisplay().getAd945684934() == 1) {
                    // Ticks at 0, 25, 50 seconds and so on. Each tick loads a bottom ad and starts
                    // an 11-second timer handled by AdLoadObserver, so those fire at 11, 36 and 61
                    // seconds. Both observers are bound to the activity lifecycle.
                    AppHelper.wrapObservable(new ObservableInterval(0L, 25L, TimeUnit.SECONDS, Schedulers.computation()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleObserver(lifecycle) {
                                @Override
                                public void onResult(Object tick) {
                                    loadBottomAd(ComicReadActivity.this);
                                    AppHelper.wrapObservable(new ObservableTimer(11L, TimeUnit.SECONDS, Schedulers.computation()))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new AdLoadObserver(this, ComicReadActivity.this.lifecycle));
                                }
                            });
                } else binding.readAdContainer.removeAllViews();
            }
        }

        // Wired on every call whether or not ads are shown.
        binding.vipButton.setOnClickListener(v -> {
            AppHelper.trackUuidEvent(context, "a33");
            ActivityRouter.startActivity(VipActivityV3.class);
        });
    }

    public final void updateBrightnessIcon() {
        if (brightnessMode == 0) binding.brightnessModeIcon.setImageResource(2131492945);
        else binding.brightnessModeIcon.setImageResource(2131492944);
    }

    public final void updateNightIcon() {
        if (nightMode) {
            binding.nightIcon.setImageResource(2131492948);
            binding.nightCover.animate().alpha(1).start();
        } else {
            binding.nightIcon.setImageResource(2131492947);
            binding.nightCover.animate().alpha(0).start();
        }
    }

    /**
     * Showing the bars also leaves fullscreen; hideBars does the reverse, sliding each bar off by
     * its own height.
     */
    public final void showBars() {
        if (!barsVisible) {
            barsVisible = true;
            binding.topBar.animate().translationY(0).alpha(1).start();
            binding.bottomBar.animate().translationY(0).alpha(1).start();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void hideBars() {
        if (barsVisible) {
            binding.topBar.animate().translationY(-(binding.topBar.getHeight())).alpha(0).start();
            binding.bottomBar.animate().translationY(binding.bottomBar.getHeight()).alpha(0).start();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            barsVisible = false;
        }
    }

    /**
     * A chapter is unreadable only when it is paid (status 1) and the user is logged out, or is at
     * VIP level 1 without having bought it. Example: level 3 reading an unbought paid chapter gets
     * true, level 1 gets false.
     */
    public final boolean isChapterReadable(ChapterList chapter) {
        return !(chapter.getStatus() == 1
                && (userInfo == null || (userInfo.getIsvip() == 1 && chapter.getIs_buy() == 0)));
    }

    /**
     * Prefetches the chapters on either side of the panel selection for VIP levels above 1 other
     * than 9, skipping any chapter already in chapterPositions. The results are inserted by
     * onPreviousChapterLoaded and onNextChapterLoaded. A non-null currentContent implies
     * setupReader has created chapterPanel.
     */
    public final void preloadUnlockState() {
        if (null != currentContent) {
            ChapterList upper = chapterPanel.previousChapter();
            if (null != upper
                    && null != userInfo
                    && userInfo.getIsvip() > 1
                    && userInfo.getIsvip() != 9
                    && isChapterReadable(upper)) {
                Integer hasContent = chapterPositions.get(upper.getChapter_id());
                if (hasContent == null) {
                    chapterViewModel.loadPreviousChapter(upper.getWork_id(), upper.getChapter_id());
                }
            }
            ChapterList lower = chapterPanel.nextChapter();
            if (null != lower
                    && null != userInfo
                    && userInfo.getIsvip() > 1
                    && userInfo.getIsvip() != 9
                    && isChapterReadable(lower)) {
                Integer hasContent = chapterPositions.get(lower.getChapter_id());
                if (hasContent == null) {
                    chapterViewModel.loadNextChapter(lower.getWork_id(), lower.getChapter_id());
                }
            }
        }
    }

    /**
     * Either button closes the dialog and leaves the reader; only the confirm button follows the
     * comic first.
     */
    public final void showFavoritePrompt() {
        FollowPromptBinding binding = FollowPromptBinding.inflate(getLayoutInflater());
        final DialogHelper dialogHelper = new DialogHelper(context, binding.getRoot(), 17);
        dialogHelper.init();
        binding.titleText.setText("yoho～要收藏这本漫画吗？");
        binding.confirmButton.setText("好呀收藏");
        binding.confirmButton.setOnClickListener((view) -> {
            favoriteViewModel.follow(comicId);
            dialogHelper.dialog.dismiss();
            finish();
        });
        binding.cancelButton.setText("残忍拒绝");
        binding.cancelButton.setOnClickListener((view) -> {
            dialogHelper.dialog.dismiss();
            finish();
        });
        dialogHelper.dialog.show();
    }

    /**
     * Returns true when the chapter can be shown now. Otherwise it starts the matching gate and
     * returns false: the login dialog for a logged-out user, the pay dialog when auto-buy is off
     * or is on but the pay dialog has not yet been shown or the balance is too low, and an
     * immediate purchase otherwise. Example: score 30 and price 50 opens the pay dialog even with
     * auto-buy on.
     */
    public static boolean tryOpenChapter(ComicReadActivity activity, ChapterList item, int position) {
        if (activity.isChapterReadable(item)) return true;
        else if (activity.userInfo == null) { // 显示中间提示登录dialog
            // The login dialog is built once and reused; showing it again while it is visible is
            // skipped.
            if (activity.loginPromptDialog == null) {
                LoginPromptBinding binding = LoginPromptBinding.inflate(activity.getLayoutInflater());
                final DialogHelper dialogHelper = new DialogHelper(activity.context, binding.getRoot(), 17);
                dialogHelper.dialog.setOnCancelListener(new LoginCancelListener(activity));
                activity.loginPromptDialog = dialogHelper;
                binding.loginButton.setOnClickListener(new LoginClickListener(activity));
            }
            if (!activity.loginPromptDialog.isShowing()) {
                activity.loginPromptDialog.dialog.show();
                activity.pendingAdCheck = true;
                activity.pendingReload = true;
            }
        } else if (!activity.autoBuy) {
            activity.showPayDialog(item, position);
        } else if (activity.payDialogShowCount == 0 || activity.userInfo.getScore() < item.getPrice()) {
            activity.showPayDialog(item, position);
        } else {
            activity.buyChapter(item, position, true);
        }
        return false;
    }

    /**
     * Selects the chapter in the panel, closes the panel if open and requests the chapter;
     * onChapterDetailsLoaded then replaces the list content.
     */
    public final void switchChapter(ChapterList chapter, int position) {
        currentChapter = chapter;
        chapterPanel.adapter.select(position);
        if (chapterPanel.dialog.isShowing()) {
            chapterPanel.dialog.dialog.dismiss();
        }
        chapterViewModel.loadChapter(chapter.getWork_id(), chapter.getChapter_id());
    }

    /**
     * Shows the price and balance for the chapter and binds purchase, ad-unlock, auto-buy and VIP
     * actions. userInfo must be non-null because the balance is read here.
     */
    public final void showPayDialog(final ChapterList chapter, final int position) {
        this.currentChapter = chapter;
        this.currentChapterPosition = position;
        if (payDialog == null) {
            payDialogBinding = PayDialogBinding.inflate(getLayoutInflater());
            final DialogHelper dialogHelper = new DialogHelper(context, payDialogBinding.getRoot(), 80);
            dialogHelper.dialog.setOnCancelListener(dialog -> payDialog.dialog.dismiss());
            dialogHelper.dialog.setOnDismissListener(dialog -> {
                hideBars();
                binding.refreshLayout.setRefreshEnabled(true);
                binding.refreshLayout.setLoadMoreEnabled(true);
            });
            dialogHelper.setup(true, false);
            dialogHelper.dimEnabled = false;
            dialogHelper.init();
            payDialog = dialogHelper;
            payDialogBinding.unlockButton.setOnClickListener((v) -> {
                payDialog.dialog.dismiss();
            });
        }
        payDialogBinding.priceText.setText(StringBuilderUtil.create("需支付").append(chapter.getPrice()).append("金币 ").toString());
        String score = "金币余额:" + userInfo.getScore();
        payDialogBinding.balanceText.setText(score);
        // Worked out once per call: score 120 and price 50 leave 70, so pay buys; score 30 leaves
        // -20, so pay opens the wallet instead.
        int balanceAfter = userInfo.getScore() - chapter.getPrice();
        payDialogBinding.payButton.setOnClickListener((view) -> {
            if (balanceAfter >= 0) {
                buyChapter(chapter, position, false);
            } else {
                Bundle b = new Bundle();
                b.putString("comicId", comicId);
                ActivityRouter.startActivityWithBundle(WalletActivity.class, b);
            }
        });
        // 立即解锁
        payDialogBinding.unlockButton.setOnClickListener((view) -> {
            payDialog.dialog.dismiss();
            // Falls back to 50 if the stored count cannot be read.
            int unlockTimes = 50;

            try {
                unlockTimes = context.getSharedPreferences("unLockTimes", MODE_PRIVATE).getInt("unLockTimes", 50);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The unlock dialog and its pulsing VIP button are built once; onPause and
            // onPostResume pause and restart the pulse.
            if (unlockDialog == null) {
                unlockDialogBinding = UnlockDialogBinding.inflate(getLayoutInflater());
                final DialogHelper dialogHelper = new DialogHelper(context, unlockDialogBinding.getRoot(), 80);
                dialogHelper.setup(true, false);
                dialogHelper.dialog.setOnCancelListener(new UnlockDialogCancelListener(this));
                dialogHelper.dimEnabled = false;
                dialogHelper.init();
                unlockDialog = dialogHelper;
                unlockDialogBinding.vipButton.setOnClickListener(this::onVipClick);
                unlockDialogBinding.closeButton.setOnClickListener(this::onUnlockDialogClosed);
                coinAnimator = AppHelper.createPulseAnimator(unlockDialogBinding.vipButton, 0.8F);
                coinAnimator.start();
            }
            unlockDialogBinding.timesText.setText(unlockTimes + " ");
            // With unlocks left, the action button offers an ad unlock; at 0 it offers membership
            // and the VIP button and tip are hidden.
            if (unlockTimes > 0) {
                unlockDialogBinding.tipText.setText(getString(2131624001));
                unlockDialogBinding.subTipText.setText(getString(2131624003));
                unlockDialogBinding.iconImage.setImageResource(2131493221);
                unlockDialogBinding.actionButton.setText("看广告解锁章节");
                unlockDialogBinding.vipButton.setVisibility(View.VISIBLE);
                unlockDialogBinding.vipTipView.setVisibility(View.VISIBLE);
            } else {
                unlockDialogBinding.tipText.setText(getString(2131624002));
                unlockDialogBinding.subTipText.setText(getString(2131624004));
                unlockDialogBinding.iconImage.setImageResource(2131493222);
                unlockDialogBinding.actionButton.setText("等不及，开通会员看");
                unlockDialogBinding.vipButton.setVisibility(View.GONE);
                unlockDialogBinding.vipTipView.setVisibility(View.GONE);
            }
            // An effectively final copy is needed for the lambda below.
            int times = unlockTimes;
            unlockDialogBinding.actionButton.setOnClickListener(view1 -> onUnlockOptionClick(times, view1));
            unlockDialog.dialog.show();
        });
        // Toggling changes only the local flag and icon; buyChapter saves it after a manual
        // purchase.
        payDialogBinding.autoBuyIcon.setImageResource(autoBuy ? 2131492962 : 2131493290);
        payDialogBinding.autoBuyLayout.setOnClickListener(view -> {
            autoBuy = !autoBuy;
            payDialogBinding.autoBuyIcon.setImageResource(autoBuy ? 2131492962 : 2131493290);
        });
        payDialogBinding.vipButton.setOnClickListener(view -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("comicsId", comicId);
            map.put("userId", userInfo.getId());
            map.put("time", DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
            MobclickAgent.onEventObject(context, "a004", map);
            Bundle b = new Bundle();
            b.putString("comicId", comicId);
            ActivityRouter.startActivityWithBundle(VipActivityV3.class, b);
        });
        // The count increments and bars show only when the dialog goes from hidden to shown; list
        // paging stays off until its dismiss listener turns it back on.
        if (!payDialog.isShowing()) {
            binding.refreshLayout.setRefreshEnabled(false);
            binding.refreshLayout.setLoadMoreEnabled(false);
            payDialog.dialog.show();
            showBars();
            payDialogShowCount++;
        }
        payDialog.dialog.setOnShowListener(dialogInterface -> {
            pendingReload = true;
            pendingAdCheck = true;
        });
    }

    /**
     * Updates the title, page label and seek bar for the item at position and selects its chapter
     * in the panel. Example: a 20-page chapter at page index 4 shows "5/20" with seek max 19.
     * History saving and, while scrolling, prefetching run only on a chapter change.
     */
    public final void updateCurrentContent(int position, boolean isScrolling) {
        currentContent = (ChapterDetails.Content) contentAdapter.getItem(position);
        if (null == currentContent) return;
        binding.chapterTitle.setText(currentContent.getTitle());
        // The ad item appended by prepareContents copies the last page, so in a 20-page chapter it
        // also reads "20/20".
        String t = currentContent.getPosition() + 1 + "/" + currentContent.getCount();
        binding.pageText.setText(t);
        binding.pageSeekBar.setMax(currentContent.getCount() - 1);
        binding.pageSeekBar.setProgress(currentContent.getPosition());
        chapterPanel.adapter.select(chapterPanel.indexOf(currentContent.getId()));
        if (!lastChapterId.equals(currentContent.getId())) {
            if (isScrolling) preloadUnlockState();
            ChapterDetails.Content content = currentContent;
            DtoComicHistory h = history;
            if (h != null && content != null) {
                h.setId(comic.getId());
                h.setName(comic.getTitle());
                h.setCover(comic.getvThumb());
                h.setUid(AppState.uid);
                h.setChapterId(content.getId());
                h.setChapterName(content.getTitle());
                h.setChapterPosition(content.getPosition());
                h.setChapterCount(content.getCount());
                h.setUpdateTime(System.currentTimeMillis());
                // The record is written with insertOrReplace, so one row per comic is updated in
                // place; a failed write only prints its stack trace.
                AbstractDao dtoComicHistoryDao = AppHelper.daoSession.getDtoComicHistoryDao();
                try {
                    dtoComicHistoryDao.insertOrReplace(history);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stored as "comicId/chapterId" for the last chapter viewed.
                PrefsUtil.putString(context, "lastRead", comic.getId() + "/" + content.getId());
            }
            lastChapterId = currentContent.getId();
        }
    }

    /**************************************************************************
     * 接口方法
     *************************************************************************/

    @Override
    public void onComicLoaded(Bean<Comic> result) {
        // On success, stores the comic and fetches its chapter list, which in turn builds the
        // reader.
        if (null == result) return;
        if (result.getCode() == 200 && null != result.getData()) {
            this.comic = result.getData();
            comicViewModel.loadChapterList(comicId);
        }
    }

    /**
     * Code 200 replaces the list with this chapter and resets chapterPositions to hold only it at
     * index 0. Code 301 does the same from page 0, then asks a logged-out user to log in or shows
     * the pay dialog with position 0, so a purchase reloads this chapter in place.
     */
    @Override
    public void onChapterDetailsLoaded(Bean<ChapterDetails> result) {
        if (null == result) return;
        if (result.getCode() == 200 && null != result.getData()) {
            List<ChapterDetails.Content> items = prepareContents(result.getData());
            if (null != items) {
                chapterPositions.clear();
                chapterPositions.put(result.getData().getChapter_id(), 0);
                contentAdapter.items.clear();
                contentAdapter.items.addAll(items);
                contentAdapter.notifyDataSetChanged();
                int position = 0;
                // The saved page index is also the adapter index here, because this chapter alone
                // fills the list from index 0; an out-of-range value stays at 0.
                if (null != history && history.getChapterId().equals(result.getData().getChapter_id())) {
                    // 回到上次阅读到的位置
                    position = history.getChapterPosition();
                }
                if (position >= 0 && position < items.size()) {
                    layoutManager.scrollToPosition(position);
                }

                updateCurrentContent(position, false);
            }
        } else if (result.getCode() == 301 && null != result.getData()) {
            List<ChapterDetails.Content> items = prepareContents(result.getData());
            if (null != items) {
                chapterPositions.clear();
                chapterPositions.put(result.getData().getChapter_id(), 0);
                contentAdapter.items.clear();
                contentAdapter.items.addAll(items);
                contentAdapter.notifyDataSetChanged();
                layoutManager.scrollToPosition(0);

                updateCurrentContent(0, false);
                if (userInfo == null) {
                    AppHelper.showLoginPopup(context);
                } else {
                    showPayDialog(currentChapter, 0);
                }
            }
        }
    }

    /**
     * Prepends a chapter that is not yet loaded. Every stored start index moves down by the
     * inserted count. Example: the current chapter at 0 with 20 items, plus a 15-item previous
     * chapter, ends with the previous chapter at 0 and the current one at 15. A range insert keeps
     * the on-screen page in place.
     */
    @Override
    public void onPreviousChapterLoaded(Bean<ChapterDetails> result) {
        if (null == result) return;
        if (result.getCode() == 200 && null != result.getData()) {
            List<ChapterDetails.Content> items = prepareContents(result.getData());
            if (null != items) {
                Integer hasContent = this.chapterPositions.get(result.getData().getChapter_id());
                if (hasContent == null) {
                    for (Map.Entry<String, Integer> entry : this.chapterPositions.entrySet()) {
                        entry.setValue(entry.getValue() + items.size());
                    }
                    this.chapterPositions.put(result.getData().getChapter_id(), 0);
                    List<ChapterDetails.Content> current = this.contentAdapter.items;
                    if (current == null) {
                        this.contentAdapter.setItems(items);
                    } else {
                        current.addAll(0, items);
                        this.contentAdapter.notifyItemRangeInserted(0, items.size());
                    }
                }

            }
        }
    }

    /**
     * Appends a chapter not yet loaded, with its start index set to the item count before adding:
     * 35 existing items put the new chapter at 35. Nothing is added while the list is empty.
     */
    @Override
    public void onNextChapterLoaded(Bean<ChapterDetails> result) {
        if (null == result) return;
        if (result.getCode() == 200 && null != result.getData()) {
            List<ChapterDetails.Content> items = prepareContents(result.getData());
            if (null != items) {
                if (null != contentAdapter && contentAdapter.getItemCount() > 0) {
                    Integer hasContent = chapterPositions.get(result.getData().getChapter_id());
                    if (hasContent == null) {
                        chapterPositions.put(result.getData().getChapter_id(), contentAdapter.getItemCount());
                        this.contentAdapter.addItems(items);
                    }

                }
            }
        }
    }

    /**
     * Buys the chapter and, on code 200, reloads by direction code (-1 previous after 2 s, 0 in
     * place, 1 next after 2 s). It then marks the chapter bought, refreshes its panel row and
     * posts event 114 with "workId/chapterId". The pay button passes false, which also saves
     * auto-buy and closes the pay dialog; tryOpenChapter's automatic purchase passes true.
     */
    public final void buyChapter(ChapterList item, int position, boolean fromPayDialog) {
        PrefsUtil.request(context, new UnlockRequest().api.buyChapter(item.getWork_id(), item.getChapter_id()), new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Bean bean = (Bean) response;
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        if (position == -1) {
                            AppHelper.showInlineToast(context, "正在加载上一话");
                            new Handler().postDelayed(new PrevChapterRunnable(ComicReadActivity.this), 2000L);
                        } else if (position == 0) {
                            chapterViewModel.loadChapter(item.getWork_id(), item.getChapter_id());
                        } else if (position == 1) {
                            AppHelper.showBottomToast(context, "正在加载下一话");
                            new Handler().postDelayed(new NextChapterRunnable(ComicReadActivity.this), 2000L);
                        }
                        if (!fromPayDialog && payDialog != null) {
                            autoBuyViewModel.setAutoBuy(autoBuy ? "1" : "0");
                            payDialog.dialog.dismiss();
                        }
                        item.setIs_buy(1);
                        chapterPanel.adapter.notifyItemChanged(chapterPanel.indexOf(item.getChapter_id()));
                        PrefsUtil.postEvent(new EventMessage(114, item.getWork_id() + "/" + item.getChapter_id()));
                        AppHelper.showSuccessToastOnCurrent("章节购买成功咯");
                    } else {
                        AppHelper.showErrorBannerOnCurrent(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    @Override
    public void onTasksRefreshed(Bean result) {
        taskViewModel.refreshTasks();
    }

    @Override
    public void onTaskFinished(Bean<FinishTaskBean> result) {
        // The ad task is reported only after a successful finish and while taskReported is true.
        if (result != null && result.getCode() == 200) {
            if (taskReported) {
                adTaskViewModel.reportTask("22", "0");
            }
        }
    }

    @Override
    public void onStringLoaded(Bean<String> result) {

    }

    @Override
    public void onCommentPosted(Bean<Object> result) {
        // On failure the text goes back into the input with the caret at its end so the user can
        // resend.
        if (result != null) {
            if (result.getCode() == 200) {
                AppHelper.showSuccessToastOnCurrent("评论发送成功");
            } else {
                binding.commentInput.setText(commentText);
                binding.commentInput.setSelection(commentText.length());
                AppHelper.showErrorBannerOnCurrent(result.getMsg());
            }
        }
    }

    @Override
    public void onSignInResult(Bean execute) {

    }

    @Override
    public void onShareResult(Bean<String> result) {

    }

    @Override
    public void onUserInfoResult(Bean<UserInfo> result) {

    }

    @Override
    public void onStringResult(Bean<String> result) {

    }

    @Override
    public void onTaskResult(Bean<Task> result) {

    }

    @Override
    public void onTaskCompleted(Bean<Integer> response) {
        if (response.getCode() == 200) {
            taskViewModel.refreshTasks();
            AppHelper.showIconToast(context, 2131493288, "新人注册福利，200金币已到账。");
        }
    }

    @Override
    public void onRequestError(Throwable throwable) {

    }

    /**
     * The list arrives as an encoded string: BeanUtil.decode turns it into JSON, which is parsed
     * and used to rebuild the whole reader.
     */
    @Override
    public void onChapterListLoaded(Bean<String> bean) {
        if (bean != null) {
            if (bean.getCode() == 200 && bean.getData() != null) {
                String json = BeanUtil.decode(bean.getData());
                chapterList = JsonUtil.gson.fromJson(json, new TypeToken<List<ChapterList>>() {}.getType());
                setupReader();
            }
        }
    }

    /**
     * A success with no data stores 0 unlocks, so the unlock dialog then offers membership.
     */
    @Override
    public void onUnlockTimesLoaded(Bean<Integer> bean) {
        if (bean != null && bean.getCode() == 200) {
            if (bean.getData() != null) {
                int unlockTimes = bean.getData();
                PrefsUtil.putInt(context, "unLockTimes", unlockTimes);
            } else {
                PrefsUtil.putInt(context, "unLockTimes", 0);
            }
        }
    }

    /**
     * Only type 1 does anything: it unlocks currentChapter after an ad and reloads it by
     * currentChapterPosition's direction code, as buyChapter does.
     */
    public final void unlockChapter(int type) {
        if (type == 1) {
            final Activity self = context;
            PrefsUtil.request(self, new UnlockRequest().api.unlockByAd(currentChapter.getChapter_id(), 0), new ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    Bean bean = (Bean) response;
                    if (bean != null) {
                        // Stored as the returned count minus one before the response code is
                        // checked: data 5 stores 4. The data must be a non-null Integer.
                        int unlockTimes = ((Integer) bean.getData()) - 1;
                        PrefsUtil.putInt(context, "unLockTimes", unlockTimes);
                        if (bean.getCode() == 200) {
                            int position = currentChapterPosition;
                            if (position == -1) {
                                chapterViewModel.loadPreviousChapter(currentChapter.getWork_id(), currentChapter.getChapter_id());
                            } else if (position == 0) {
                                chapterViewModel.loadChapter(currentChapter.getWork_id(), currentChapter.getChapter_id());
                            } else if (position == 1) {
                                chapterViewModel.loadNextChapter(currentChapter.getWork_id(), currentChapter.getChapter_id());
                            }
                            currentChapter.setIs_buy(1);
                            chapterPanel.adapter.notifyItemChanged(chapterPanel.indexOf(currentChapter.getChapter_id()));
                            PrefsUtil.postEvent(new EventMessage(114, currentChapter.getWork_id() + "/" + currentChapter.getChapter_id()));
                            PrefsUtil.showToast(context, "章节解锁成功咯");
                        } else {
                            AppHelper.showErrorBannerOnCurrent(bean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                }
            });
        }
    }

    /**
     * Stamps each page with its chapter id, title, index and count, then may append one ad item.
     * It returns the same list it was given, now changed, or null when the chapter has no content,
     * and every caller skips the update in that case.
     */
    public final List<ChapterDetails.Content> prepareContents(ChapterDetails d) {
        List<ChapterDetails.Content> contents = d.getContent();
        if (contents == null) return null;
        for (int i = 0; i < contents.size(); ++i) {
            ChapterDetails.Content c = contents.get(i);
            c.setId(d.getChapter_id());  // 弄一个章节id给它
            c.setTitle(d.getTitle());  // 弄一个章节名称给它
            c.setPosition(i);  // 弄一个它的位置给它
            // The count is stamped before any ad item is added, so it counts real pages only.
            c.setCount(contents.size());  // 告诉它的长度给它
        }
        // 阅读内部广告
        if (AppState.config.getAdStatus() == 1 && AppState.config.getAdDisplay().getAd945684964() == 1) {
            // Non-members and VIP levels 1, 6 and 9 get an extra item: a JSON copy of the last
            // page marked type 1, which keeps that page's id, position and count.
            if (contents.size() > 0 && (
                    userInfo == null
                            || userInfo.getIsvip() == 1
                            || userInfo.getIsvip() == 6
                            || userInfo.getIsvip() == 9
            )) {
                ChapterDetails.Content ad = (ChapterDetails.Content) JsonUtil.toObjectFromJson(contents.get(contents.size() - 1), ChapterDetails.Content.class);
                ad.setType(1);
                contents.add(ad);
            }
        }
        return contents;
    }

    /**
     * With unlocks left, closes the dialog and loads a rewarded ad. At 0, opens the weekly event
     * page when the config enables it, or the VIP page otherwise.
     */
    public void onUnlockOptionClick(int unlockTimes, View v) {
        if (unlockTimes > 0) {
            unlockDialog.dialog.dismiss();
            showRewardAd(1);
        } else {
            Config config = AppState.config;
            if (config != null && config.isWeekVip()) {
                ActivityRouter.startActivity(SpecialEventActivity.class);
            } else {
                ActivityRouter.startActivity(VipActivityV3.class);
            }
            AppHelper.trackUuidEvent(context, "D14");
        }
    }

    public void onVipClick(View v) {
        Config config = AppState.config;
        if (config != null && config.isWeekVip()) {
            ActivityRouter.startActivity(SpecialEventActivity.class);
        } else {
            ActivityRouter.startActivity(VipActivityV3.class);
        }
        AppHelper.trackUuidEvent(context, "D13");
    }

    /**
     * Closing the unlock dialog flags a reload and ad check, as a dismissal by other means would.
     */
    public void onUnlockDialogClosed(View v) {
        pendingReload = true;
        pendingAdCheck = true;
        unlockDialog.dialog.dismiss();
    }

    /**
     * Claims the new-user reward by finishing task "22" and shows the credited toast; the result
     * arrives in onTaskFinished.
     */
    private void showNewUserToast(DialogHelper dialogHelper) {
        newUserPending = false;
        taskReported = false;
        rewardViewModel.finishTask("22");
        AppHelper.showIconToast(context, 2131493288, "新人注册福利，100金币已到账。");
        dialogHelper.dialog.dismiss();
    }

    /**
     * Clears the new-user flag first so onResume stops offering that dialog. Repeated calls caught
     * by PrefsUtil.isRepeatedCall load nothing.
     */
    public final void showRewardAd(final int type) {
        showNewUserReward = false;
        if (PrefsUtil.isRepeatedCall()) {
            return;
        }
        if (type == 1) { // 快手激励视频
            int start = PrefsUtil.getInt(context, "adVideoUnlock");
            Context self = context;
            RewardLoadListener listener = new RewardLoadListener(this, type);
            int number = self.getSharedPreferences("adReadUnlock", MODE_PRIVATE).getInt("adReadUnlock", 0);
            // Two ad slots alternate through the stored 0/1 toggle: 0 uses the slot ending 001 and
            // stores 1, then 1 uses the one ending 002 and stores 0.
            long adPositionId = number == 1 ? 1000000002L : 1000000001L;
            KsScene videoScene = new KsScene.Builder(adPositionId).build();
            if (null == AppHelper.ksLoadManager) AppHelper.ksLoadManager = KsAdSDK.getLoadManager();
            AppHelper.ksLoadManager.loadRewardVideoAd(videoScene, listener);
            // 每次加载广告改变状态
            number = number + 1 > 1 ? 0 : number + 1;
            PrefsUtil.putInt(self, "adReadUnlock", number);
            start = start + 1 > 1 ? 0 : start + 1;
            PrefsUtil.putInt(context, "adVideoUnlock", start);
        } else if (type == 2) { // 广点通激励视频
            Activity self = context;
            RewardVideoListener listener = new RewardVideoListener(this, type);
            // Type is 2 in this branch, so the first id is always chosen.
            String adPositionId = type != 1 ? "GDT_REWARD_POS_ID_1" : "GDT_REWARD_POS_ID_2";
            rewardVideoAd = new RewardVideoAD(self, adPositionId, listener, true);
            rewardVideoAd.loadAD();
        }
    }

    /**
     * Loads one bottom ad per call, alternating provider through the "adBanner" toggle (0 builds a
     * banner view, 1 loads a feed ad).
     */
    public static void loadBottomAd(ComicReadActivity activity) {
        int start = PrefsUtil.getInt(activity.context, "adBanner");
        if (start != 0) {
            if (start == 1) {
                Context self = activity.context;
                FeedAdListener listener = new FeedAdListener(activity);
                // Both branches share the "numByReadBottom" counter, which cycles 0, 1, 2, 3, 0.
                // The feed slot ending 004 is used only when the counter is 3, and the first
                // banner id only when it is 2.
                int number = self.getSharedPreferences("numByReadBottom", MODE_PRIVATE).getInt("numByReadBottom", 0);
                long adPositionId = number == 3 ? 1000000004L : 1000000003L;
                KsScene videoScene = new KsScene.Builder(adPositionId).adNum(1).build();
                if (null == AppHelper.ksLoadManager) AppHelper.ksLoadManager = KsAdSDK.getLoadManager();
                AppHelper.ksLoadManager.loadConfigFeedAd(videoScene, listener);
                // 每次加载广告改变状态
                number = number + 1 > 3 ? 0 : number + 1;
                PrefsUtil.putInt(self, "numByReadBottom", number);
            }
        } else {
            // The previous banner is destroyed before a new one replaces it; setRefresh(0) passes
            // 0 as the banner's refresh interval.
            if (null != activity.bannerView) activity.bannerView.destroy();
            Activity self = activity.context;
            BannerAdListener listener = new BannerAdListener(activity);
            int number = self.getSharedPreferences("numByReadBottom", MODE_PRIVATE).getInt("numByReadBottom", 0);
            String adPositionId = number == 2 ? "GDT_BANNER_POS_ID_1" : "GDT_BANNER_POS_ID_2";
            UnifiedBannerView banner = new UnifiedBannerView(self, adPositionId, listener);
            number = number + 1 > 3 ? 0 : number + 1;
            PrefsUtil.putInt(self, "numByReadBottom", number);
            activity.bannerView = banner;
            activity.bannerView.setRefresh(0);
            activity.bannerView.loadAD();
        }
        // Flips the provider for the next call: 0 becomes 1 and 1 becomes 0.
        start = start + 1 > 1 ? 0 : start + 1;
        PrefsUtil.putInt(activity.context, "adBanner", start);
    }
}
