// Stand-in for the Tencent GDT ad SDK's banner ad callbacks.
package com.qq.e.ads.banner2;

import com.qq.e.ads.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();
}
