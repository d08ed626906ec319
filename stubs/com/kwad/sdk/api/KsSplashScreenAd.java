// Stand-in for the Kuaishou ad SDK's splash ad: a plain "AD" view that reports its show, then ends.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class KsSplashScreenAd {
    public static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ended;

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xCC, 0x55, 0x33));
        // A tap anywhere on the view reports onSkippedAd and never onAdClicked, unlike the real
        // splash ad, which reports a tap on the ad through onAdClicked.
        view.setOnClickListener(v -> end(listener, true));
        handler.post(() -> {
            if (!ended) listener.onAdShowStart();
        });
        handler.postDelayed(() -> end(listener, false), SHOW_MILLIS);
        return view;
    }

    private void end(SplashScreenAdInteractionListener listener, boolean skipped) {
        if (ended) return;
        ended = true;
        handler.removeCallbacksAndMessages(null);
        if (skipped) {
            listener.onSkippedAd();
        } else {
            listener.onAdShowEnd();
        }
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String message);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }
}
