/*
 * Wraps a single scrolling child and lets the user drag it past its top or bottom edge. Once a
 * drag passes the touch slop toward an end the child can no longer scroll to, the layout takes the
 * gesture, moves the child by half the drag and, on release past the threshold, calls the
 * listener. A RecyclerView child also gets a scroll listener, so that with fling load enabled, a
 * fling that settles at the bottom counts as a pull past the bottom.
 */
package c.m.a.d.c.e;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

// Holds the page list and reports a pull of PULL_DP past either end (or a fling to the bottom).
public class PullLayout extends FrameLayout {
    public interface OnOutOfBoundsListener {
        void onPullPastTop();

        void onPullPastBottom();
    }

    /**
     * The pull distance in dp that a release must reach; the constructor converts it to pixels
     * once.
     */
    public static final int PULL_DP = 64;

    private final int touchSlop;
    private final int threshold;
    private OnOutOfBoundsListener listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean flingLoadMore;
    private float downY;
    private float offset;
    /**
     * 1 while pulling down at the top, -1 while pulling up at the bottom, and 0 when no pull is in
     * progress; it is reset on each down and each release.
     */
    private int direction;
    /**
     * The previous scroll state, so that idle after settling, the end of a fling, can be told
     * apart from idle after a drag.
     */
    private int lastScrollState;

    public PullLayout(Context context) {
        this(context, null);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (PULL_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnOutOfBoundsListener(OnOutOfBoundsListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setFlingLoadMoreEnable(boolean enabled) {
        flingLoadMore = enabled;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int state) {
                    // The old state is read before it is overwritten below, and the list must be
                    // unable to scroll further down.
                    if (state == RecyclerView.SCROLL_STATE_IDLE && lastScrollState == RecyclerView.SCROLL_STATE_SETTLING
                            && flingLoadMore && listener != null && !view.canScrollVertically(1)) {
                        listener.onPullPastBottom();
                    }
                    lastScrollState = state;
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            direction = 0;
            offset = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectPull(ev);
        }
        // Returning true once a direction is set takes the rest of the gesture from the child,
        // which then receives a cancel.
        return direction != 0;
    }

    // a drag past the touch slop toward an end the list cannot scroll to any more starts a pull
    private void detectPull(MotionEvent ev) {
        View child = getChildAt(0);
        // Only the first qualifying move sets the direction, and moves with more than one pointer
        // are ignored, so a pinch never turns into a pull.
        if (direction != 0 || child == null || ev.getPointerCount() != 1) return;
        float dy = ev.getY() - downY;
        if (dy > touchSlop && !child.canScrollVertically(-1)) direction = 1;
        else if (dy < -touchSlop && !child.canScrollVertically(1)) direction = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) detectPull(ev);
        if (direction == 0 || child == null) return true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The offset cannot cross zero against the pull, and the child moves by half of
                // it: a 200 px drag down shows a 100 px shift.
                offset = direction > 0 ? Math.max(0, dy) : Math.min(0, dy);
                // When that end is disabled, the offset is still tracked and a release can still
                // fire the listener, but the child does not move.
                if (direction > 0 ? refreshEnabled : loadMoreEnabled) child.setTranslationY(offset / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a lifted finger fires, while a cancel just springs back. At density 2 the
                // threshold is 128 px, which is a 64 px visible shift.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= threshold && listener != null) {
                    if (direction > 0) listener.onPullPastTop();
                    else listener.onPullPastBottom();
                }
                child.animate().translationY(0).setDuration(200).start();
                direction = 0;
                offset = 0;
                break;
        }
        return true;
    }
}
