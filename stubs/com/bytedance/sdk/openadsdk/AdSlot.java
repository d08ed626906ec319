// Stand-in for the Pangle ad SDK's AdSlot (an ad request; only its count is kept).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public final int adCount;

    private AdSlot(int adCount) {
        this.adCount = adCount;
    }

    public static class Builder {
        private int adCount = 1;

        /**
         * This stub ignores the code id; the Pangle AdSlot keeps it for getCodeId.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(adCount);
        }
    }
}
