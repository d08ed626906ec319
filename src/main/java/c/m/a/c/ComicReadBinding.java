/*
 * Wraps a reader layout that was already inflated elsewhere: bind looks up every view once by id
 * and exposes it as a final field, keeping no root and inflating nothing. Other classes reach the
 * reader's views through it, such as AdLoadObserver and BannerAdListener working on
 * bannerContainer.
 */
package c.m.a.c;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import c.m.a.d.c.e.PullLayout;
import c.m.a.d.c.e.ZoomRecyclerView;

import com.syvifen.comic.R;

// View binding of layout comic_read (the reader).
public class ComicReadBinding {
    /**
     * Reading area: the content frame, the loading view, the pull-to-refresh layout with the
     * zooming page list, and nightCover.
     */
    public final FrameLayout contentLayout;
    public final LinearLayout loadingView;
    public final PullLayout refreshLayout;
    public final ZoomRecyclerView recyclerView;
    public final View nightCover;
    public final LinearLayout readAdContainer;
    public final TextView vipButton;
    /**
     * Bottom ad slot: BannerAdListener empties it and adds the banner, or empties it when the ad
     * closes; AdLoadObserver reloads an ad only while the slot has no children.
     */
    public final FrameLayout bannerContainer;
    public final LinearLayout topBar;
    public final ImageView backButton;
    public final TextView chapterTitle;
    public final ImageView guideButton;
    public final TextView detailsButton;
    public final LinearLayout bottomBar;
    public final TextView previousButton;
    public final SeekBar pageSeekBar;
    public final TextView pageText;
    public final TextView nextButton;
    public final TextView chapterButton;
    public final TextView brightnessButton;
    public final TextView gestureButton;
    public final TextView commentButton;
    public final LinearLayout settingsPanel;
    /**
     * Brightness controls; BrightnessModeListener flips the reader between system brightness and
     * its saved level.
     */
    public final SeekBar brightnessSeekBar;
    public final ImageView brightnessModeIcon;
    public final ImageView nightIcon;
    /**
     * Comment controls: the panel, the shade, and the input bar with its text field and send
     * button.
     */
    public final LinearLayout commentPanel;
    public final View commentShade;
    public final LinearLayout inputBar;
    public final EditText commentInput;
    public final TextView sendButton;
    public final LinearLayout maskView;

    /**
     * A field is null when the layout has no view with that id; nothing is checked here, so a
     * missing id shows up only when the field is used.
     */
    private ComicReadBinding(View root) {
        contentLayout = root.findViewById(R.id.contentLayout);
        loadingView = root.findViewById(R.id.loadingView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        nightCover = root.findViewById(R.id.nightCover);
        readAdContainer = root.findViewById(R.id.readAdContainer);
        vipButton = root.findViewById(R.id.vipButton);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        topBar = root.findViewById(R.id.topBar);
        backButton = root.findViewById(R.id.backButton);
        chapterTitle = root.findViewById(R.id.chapterTitle);
        guideButton = root.findViewById(R.id.guideButton);
        detailsButton = root.findViewById(R.id.detailsButton);
        bottomBar = root.findViewById(R.id.bottomBar);
        previousButton = root.findViewById(R.id.previousButton);
        pageSeekBar = root.findViewById(R.id.pageSeekBar);
        pageText = root.findViewById(R.id.pageText);
        nextButton = root.findViewById(R.id.nextButton);
        chapterButton = root.findViewById(R.id.chapterButton);
        brightnessButton = root.findViewById(R.id.brightnessButton);
        gestureButton = root.findViewById(R.id.gestureButton);
        commentButton = root.findViewById(R.id.commentButton);
        settingsPanel = root.findViewById(R.id.settingsPanel);
        brightnessSeekBar = root.findViewById(R.id.brightnessSeekBar);
        brightnessModeIcon = root.findViewById(R.id.brightnessModeIcon);
        nightIcon = root.findViewById(R.id.nightIcon);
        commentPanel = root.findViewById(R.id.commentPanel);
        commentShade = root.findViewById(R.id.commentShade);
        inputBar = root.findViewById(R.id.inputBar);
        commentInput = root.findViewById(R.id.commentInput);
        sendButton = root.findViewById(R.id.sendButton);
        maskView = root.findViewById(R.id.maskView);
    }

    /**
     * root must be the inflated comic_read view, or the lookups return null.
     */
    public static ComicReadBinding bind(View root) {
        return new ComicReadBinding(root);
    }
}
