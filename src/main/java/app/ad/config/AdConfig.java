package app.ad.config;

import android.content.Context;

import java.util.HashMap;

/**
 * Only the builder can create this class. build returns it as an AdEventListener, so a cast is
 * needed to reach getConfig.
 */
public class AdConfig implements AdEventListener {
    private AdConfigBuilder config;

    /**
     * The builder is kept by reference, so setter calls made on it after build still change this
     * config.
     */
    private AdConfig(AdConfigBuilder configBuilder) {
        config = configBuilder;
    }

    public AdConfigBuilder getConfig() {
        return config;
    }

    /**
     * Defaults: autoHide, sound, vibrate, showTitle and closeable are true, and minAge is 18.
     * posId and userId stay null until set.
     */
    public static class AdConfigBuilder {
        private String posId;
        private String userId;
        private HashMap<String, String> options = new HashMap<>();
        private boolean autoHide = true;
        private int minAge = 18;
        private boolean sound = true;
        private boolean vibrate = true;
        private boolean showTitle = true;
        private boolean closeable = true;

        public AdConfigBuilder() {
        }

        /**
         * The context argument is not used.
         */
        public AdEventListener build(Context context) {
            AdConfig adConfig = new AdConfig(this);
            return adConfig;
        }

        public String getPosId() {
            return posId;
        }

        public AdConfigBuilder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public AdConfigBuilder setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
            return this;
        }

        public AdConfigBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public String getUserId() {
            return userId;
        }

        public int getMinAge() {
            return minAge;
        }

        public boolean getVibrate() {
            return vibrate;
        }

        public boolean getSound() {
            return sound;
        }

        public boolean getAutoHide() {
            return autoHide;
        }

        public boolean getShowTitle() {
            return showTitle;
        }

        public boolean isCloseable() {
            return closeable;
        }
    }
}
