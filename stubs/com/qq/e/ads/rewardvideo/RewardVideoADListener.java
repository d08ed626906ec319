// Stand-in for the Tencent GDT ad SDK's reward video callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.ads.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward(Map<String, Object> extra);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
