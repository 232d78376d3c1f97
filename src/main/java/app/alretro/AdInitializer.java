/*
 * Configures the shared WindMill SDK from an AdConfig builder and starts it. It sets the privacy
 * and age flags, turns debug off, sets the logger switch and an optional local strategy asset,
 * then calls startWithAppId. After that, initialized is set and the callback's success runs
 * directly on the calling thread.
 */
package app.alretro;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ad.config.AdConfig;
import app.ad.config.AdEventListener;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillUserAgeStatus;

public class AdInitializer {
    private static String tag="AlreTroSdk";

    /**
     * Set only after startWithAppId returns; nothing here waits for or checks an SDK result.
     */
    public static boolean initialized = false;

    public interface InitCallback {
        void success();
    }

    public static void initialize(Context context, AdEventListener config, InitCallback callback){
        Log.i(tag, "start initialize");

        // config must be an AdConfig, or the cast throws ClassCastException.
        AdConfig.AdConfigBuilder builder = ((AdConfig)config).getConfig();

        WindMillAd sharedAds = WindMillAd.sharedAds();
        // These flags are set before startWithAppId.
        sharedAds.setUserAge(builder.getUserAge());

        sharedAds.setAdult(builder.isAdult());

        sharedAds.setPersonalizedAdvertisingOn(builder.isPersonalizedAdvertisingOn());


        sharedAds.setIsAgeRestrictedUser(builder.isAgeRestrictedUser() ? WindMillUserAgeStatus.WindAgeRestrictedStatusYES : WindMillUserAgeStatus.WindAgeRestrictedStatusNO); //标识用户是否为儿童

        sharedAds.setUserGDPRConsentStatus(builder.isGdprConsent() ? WindMillConsentStatus.ACCEPT : WindMillConsentStatus.DENIED);//用户授权情况

        sharedAds.setDebugEnable(false);
        // Set before the init log below, so that line appears only when the config enables
        // logging.
        AlreTroLogger.enabled = builder.isLogEnabled();
        //配置本地聚合策略，
        if(!TextUtils.isEmpty(builder.getLocalStrategyAssetPath()))
        sharedAds.setLocalStrategyAssetPath(context, builder.getLocalStrategyAssetPath());
        sharedAds.startWithAppId(context, builder.getAppId());

        AlreTroLogger.log(" init appId:" + builder.getAppId());

        initialized = true;
        if(callback != null )
            callback.success();
    }
}
