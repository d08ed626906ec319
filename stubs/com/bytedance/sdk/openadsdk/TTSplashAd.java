// Stand-in for the Pangle ad SDK's splash ad: a plain "AD" view that reports its show, then ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    public static final long SHOW_MILLIS = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView view;
    private AdInteractionListener listener;
    private boolean ended;

    public TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (view == null) {
            view = new TextView(context);
            view.setText("AD");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
            // In this stub any click counts as a skip; in the Pangle SDK a click on the ad calls
            // onAdClicked, which this stub never calls.
            view.setOnClickListener(v -> end(true));
        }
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener l) {
        listener = l;
        View shown = getSplashView();
        handler.post(() -> {
            if (!ended && listener != null) listener.onAdShow(shown, 1);
        });
        handler.postDelayed(() -> end(false), SHOW_MILLIS);
    }

    private void end(boolean skipped) {
        if (ended || listener == null) return;
        ended = true;
        handler.removeCallbacksAndMessages(null);
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
