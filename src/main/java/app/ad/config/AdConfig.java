/*
 * Holds ad settings collected through a chained builder. Each AdConfigBuilder setter returns the
 * builder, and build wraps that same builder object in an AdConfig without copying it. Because
 * build is typed to return AdEventListener, a caller must cast the result to AdConfig to reach
 * getConfig, and later changes to the builder show through it.
 */
package app.ad.config;

import android.content.Context;

import java.util.HashMap;

public class AdConfig implements AdEventListener {
    /**
     * Refers to the builder passed to build, so the two share state rather than each holding a
     * snapshot.
     */
    private AdConfigBuilder config;

    private AdConfig(AdConfigBuilder configBuilder) {
        config = configBuilder;
    }

    public AdConfigBuilder getConfig() {
        return config;
    }

    /**
     * Defaults: logEnabled, ageRestrictedUser, adult, personalizedAdvertisingOn and gdprConsent
     * are true, and userAge is 18. appId and localStrategyAssetPath stay null until set.
     */
    public static class AdConfigBuilder {
        private String appId;
        private String localStrategyAssetPath;
        private HashMap<String, String> options = new HashMap<>();
        private boolean logEnabled = true;
        private int userAge = 18;
        private boolean ageRestrictedUser = true;
        private boolean adult = true;
        private boolean personalizedAdvertisingOn = true;
        private boolean gdprConsent = true;

        public AdConfigBuilder() {
        }

        /**
         * The context argument is not read; calling build twice yields two wrappers over the same
         * settings.
         */
        public AdEventListener build(Context context) {
            return new AdConfig(this);
        }

        public String getAppId() {
            return appId;
        }

        /**
         * Each setter stores its value as given, with no check, so null is kept, and returns this
         * so calls can chain.
         */
        public AdConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdConfigBuilder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public AdConfigBuilder setLocalStrategyAssetPath(String localStrategyAssetPath) {
            this.localStrategyAssetPath = localStrategyAssetPath;
            return this;
        }

        public String getLocalStrategyAssetPath() {
            return localStrategyAssetPath;
        }

        public int getUserAge() {
            return userAge;
        }

        public boolean isAdult() {
            return adult;
        }

        public boolean isAgeRestrictedUser() {
            return ageRestrictedUser;
        }

        public boolean isLogEnabled() {
            return logEnabled;
        }

        public boolean isPersonalizedAdvertisingOn() {
            return personalizedAdvertisingOn;
        }

        public boolean isGdprConsent() {
            return gdprConsent;
        }
    }
}
