// Stand-in for the Tencent GDT ad SDK's reward video: plays no video, reports its callbacks.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /**
     * Shows nothing. Show, reward and close fire at once on the main thread, onReward gets an
     * empty map, and onError is never called.
     */
    public void showAD() {
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
        });
        handler.post(() -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        });
        handler.post(listener::onADClose);
    }
}
