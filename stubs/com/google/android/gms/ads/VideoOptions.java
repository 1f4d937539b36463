// Stand-in for the Google Mobile Ads SDK (AdMob), whose classes are not served here: every ad load reports no fill.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * The builder drops every setting, so the built options carry none; the SDK's builder
         * passes start-muted and custom controls on to the ad.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public Builder setCustomControlsRequested(boolean requested) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
