/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), not rebuilt: no network; a load answers
 * with a blank placeholder ad of the asked size and reports render, show and close through the listeners. */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    float expressWidth;
    float expressHeight;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * The code id is ignored, although the SDK uses it to choose the ad placement.
         */
        public Builder setCodeId(String codeId) { return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setAdLoadType(TTAdLoadType type) { return this; }

        public AdSlot build() { return slot; }
    }
}
