package org.cocos2dx.javascript;

import android.content.Context;

import app.alretro.AdInitializer;
import app.ad.config.AdConfig;
import app.ad.config.AdEventListener;

public class SdMoreManager {
    public static AdEventListener buildV2Config(Context context, String token, String posId) {
        return buildV2Config(context, token, posId, true);
    }
    public static AdEventListener buildV2Config(Context context, String token, String posId, boolean isAutoHide) {

        return new AdConfig.AdConfigBuilder()
                .setPosId(posId)
                .setUserId("localStrategy")
                .setAutoHide(isAutoHide)
                .build(context);
    }
    public static void init(Context activity, String sid) {
        init(activity, "", sid, false, null);
    }
    public static void init(Context activity,  String token,String sid) {
        init(activity,token, sid, false, null);
    }
    public static void init(Context activity, String token, String posId, AdInitializer.InitCallback callback) {
        init(activity,token, posId, false, callback);
    }

    public static void init(Context activity, String token, String posId, boolean isAutoHide) {
        init(activity,token, posId, isAutoHide, null);
    }
    public static void init(Context activity, String token, String posId, boolean isAutoHide, AdInitializer.InitCallback callback) {
        AdInitializer.initialize(activity, buildV2Config(activity,token, posId, isAutoHide), callback);
    }
}
