// Stand-in for the Tencent GDT ad SDK's interstitial ad: loads and shows nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
    }
}
