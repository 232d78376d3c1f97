package com.windmill.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.windmill.sdk.models.AdInfo;

/**
 * Stand-in for the WindMill ad SDK (an ad service, not rebuilt here). One shared instance keeps
 * what it is set to; ads load only after startWithAppId got an app id, and each load gets an
 * AdInfo with the eCPM and network name that a run or a test sets here.
 */
public class WindMillAd {
    public static final int ERROR_NOT_STARTED = 600100;
    public static final int ERROR_NO_PLACEMENT = 600101;
    public static final int ERROR_NOT_READY = 600102;

    private static final WindMillAd shared = new WindMillAd();

    public String appId;
    public String localStrategyAssetPath;
    public int userAge;
    public boolean adult;
    public boolean personalizedAdvertisingOn;
    public boolean debugEnable;
    public WindMillUserAgeStatus ageRestrictedStatus;
    public WindMillConsentStatus consentStatus;

    /** What the stand-in's loads report; set by a run or a test. */
    public String eCPM = "100";
    public String networkName = "WindMillStandIn";
    /** Set only by a test: the next reward play is not watched to the end. */
    public boolean skipNextPlay;
    /** Set only by a test: native loads give feed items instead of express ones. */
    public boolean nativeFeedOnly;

    private int loads;

    public static WindMillAd sharedAds() {
        return shared;
    }

    public void setUserAge(int age) {
        userAge = age;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalizedAdvertisingOn = on;
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
        ageRestrictedStatus = status;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        consentStatus = status;
    }

    public void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public void setLocalStrategyAssetPath(Context context, String path) {
        localStrategyAssetPath = path;
    }

    public void startWithAppId(Context context, String appId) {
        this.appId = appId;
    }

    /** The error a load of this placement ends in, or null when it may load. */
    public WindMillError loadError(String placementId) {
        if (TextUtils.isEmpty(appId)) {
            return new WindMillError(ERROR_NOT_STARTED, "sdk not started with an app id");
        }
        if (TextUtils.isEmpty(placementId)) {
            return new WindMillError(ERROR_NO_PLACEMENT, "placement id is empty");
        }
        return null;
    }

    public AdInfo newAdInfo(String placementId) {
        loads++;
        return new AdInfo(placementId, appId + "-load-" + loads, eCPM, networkName);
    }
}
