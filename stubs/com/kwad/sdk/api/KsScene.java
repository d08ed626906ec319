// Stand-in for the Kuaishou ad SDK's KsScene (an ad request; only its count is kept).
package com.kwad.sdk.api;

public class KsScene {
    public final int adNum;

    private KsScene(int adNum) {
        this.adNum = adNum;
    }

    public static class Builder {
        private int adNum = 1;

        /**
         * posId is dropped in this stub; the SDK's scene keeps it.
         */
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(adNum);
        }
    }
}
