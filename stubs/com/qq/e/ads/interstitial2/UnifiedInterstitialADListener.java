// Stand-in for the Tencent GDT ad SDK's interstitial ad callbacks (none used).
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
}
