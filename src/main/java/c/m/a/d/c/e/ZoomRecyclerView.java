/*
 * Zooms by drawing: dispatchDraw translates and scales the canvas, so children keep their normal
 * layout while scale, translateX and translateY change what is seen. Pinch and double tap call
 * zoomTo, which clamps the scale and keeps the focus point still. Touches reach both gesture
 * detectors before the list, and an active pinch keeps the list from scrolling.
 */
package c.m.a.d.c.e;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

// The reader's page list: pinch or double tap zooms it (1x to 3x); a single tap goes to the listener.
public class ZoomRecyclerView extends RecyclerView {
    public interface OnEventListener {
        void onSingleTap(MotionEvent event);
    }

    public static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnEventListener onEventListener;
    private boolean enableScale;
    /**
     * The current zoom, kept between 1 and MAX_SCALE by zoomTo.
     */
    public float scale = 1f;
    /**
     * Canvas offsets in pixels, clamped between the view size times (1 - scale) and 0 so the
     * zoomed pages always cover the view.
     */
    private float translateX;
    private float translateY;

    public ZoomRecyclerView(Context context) {
        this(context, null);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onEventListener != null) onEventListener.onSingleTap(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between 1x and 2x around the tapped point.
                if (enableScale) zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // While zoomed, horizontal drags pan the view; returning false leaves vertical
                // scrolling to the list itself.
                if (scale > 1f) {
                    translateX -= dx;
                    clampTranslation();
                }
                return false;
            }
        });
    }

    public void setEnableScale(boolean enable) {
        enableScale = enable;
        if (!enable) zoomTo(1f, 0, 0);
    }

    public void setOnEventListener(OnEventListener listener) {
        onEventListener = listener;
    }

    // scales around the focus point, keeping that point of the pages under it
    public void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        // Example: at scale 1 with no offset, zooming to 2 around x 100 gives translateX = 100 -
        // 100 * 2 = -100, so content point 100 still draws at 100.
        translateX = focusX - (focusX - translateX) * newScale / scale;
        translateY = focusY - (focusY - translateY) * newScale / scale;
        scale = newScale;
        clampTranslation();
        invalidate();
    }

    private void clampTranslation() {
        // At scale 2 on a 1080 px wide view, translateX may range from -1080 to 0.
        translateX = Math.min(0, Math.max(getWidth() * (1 - scale), translateX));
        translateY = Math.min(0, Math.max(getHeight() * (1 - scale), translateY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableScale) scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // The detectors see every event first; during a pinch the list gets none, so it does not
        // scroll.
        if (enableScale && scaleDetector.isInProgress()) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
