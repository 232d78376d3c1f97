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

    public static boolean initialized = false;

    public interface InitCallback {
        void success();
    }

    /**
     * Requires config to be an AdConfig, else the cast throws ClassCastException. Marks
     * initialized and calls back synchronously once startWithAppId returns.
     */
    public static void initialize(Context context, AdEventListener config, InitCallback callback){
        Log.i(tag, "start initialize");

        AdConfig.AdConfigBuilder builder = ((AdConfig)config).getConfig();

        WindMillAd sharedAds = WindMillAd.sharedAds();
        // These flags are set before startWithAppId. Vibrate drives the adult flag, showTitle
        // personalization, sound the age restriction, closeable the GDPR consent.
        sharedAds.setUserAge(builder.getMinAge());

        sharedAds.setAdult(builder.getVibrate());

        sharedAds.setPersonalizedAdvertisingOn(builder.getShowTitle());


        sharedAds.setIsAgeRestrictedUser(builder.getSound() ? WindMillUserAgeStatus.WindAgeRestrictedStatusYES : WindMillUserAgeStatus.WindAgeRestrictedStatusNO); //标识用户是否为儿童

        sharedAds.setUserGDPRConsentStatus(builder.isCloseable() ? WindMillConsentStatus.ACCEPT : WindMillConsentStatus.DENIED);//用户授权情况

        sharedAds.setDebugEnable(false);
        AlreTroLogger.enabled = builder.getAutoHide();
        //配置本地聚合策略，
        if(!TextUtils.isEmpty(builder.getUserId()))
        sharedAds.setLocalStrategyAssetPath(context, builder.getUserId());
        // posId is the app id. A non-empty userId was used above as the local strategy asset path.
        sharedAds.startWithAppId(context, builder.getPosId());

        AlreTroLogger.log(" init appId:" + builder.getPosId());

        initialized = true;
        if(callback != null )
            callback.success();
    }
}
