/*
 * Builds the ad SDK configuration and starts the SDK's initializer with it. Every init overload
 * funnels into the five-argument version, which builds the config through buildV2Config and passes
 * the optional callback on to AdInitializer.initialize.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import app.alretro.AdInitializer;
import app.ad.config.AdConfig;
import app.ad.config.AdEventListener;

public class SdMoreManager {
    /**
     * Defaults logEnabled to true, unlike the init overloads, which default it to false.
     */
    public static AdEventListener buildV2Config(Context context, String token, String appId) {
        return buildV2Config(context, token, appId, true);
    }
    public static AdEventListener buildV2Config(Context context, String token, String appId, boolean logEnabled) {

        // The token argument goes no further than this method; the builder receives only appId, a
        // fixed asset path and logEnabled.
        return new AdConfig.AdConfigBuilder()
                .setAppId(appId)
                .setLocalStrategyAssetPath("localStrategy")
                .setLogEnabled(logEnabled)
                .build(context);
    }
    public static void init(Context activity, String appId) {
        init(activity, "", appId, false, null);
    }
    public static void init(Context activity,  String token,String appId) {
        init(activity,token, appId, false, null);
    }
    public static void init(Context activity, String token, String appId, AdInitializer.InitCallback callback) {
        init(activity,token, appId, false, callback);
    }

    public static void init(Context activity, String token, String appId, boolean logEnabled) {
        init(activity,token, appId, logEnabled, null);
    }
    public static void init(Context activity, String token, String appId, boolean logEnabled, AdInitializer.InitCallback callback) {
        AdInitializer.initialize(activity, buildV2Config(activity,token, appId, logEnabled), callback);
    }
}
