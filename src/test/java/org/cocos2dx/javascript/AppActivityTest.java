/*
 * Starts AppActivity the way the launcher does, then checks that startup reached the ad SDK,
 * loaded all four ads, registered WeChat and showed both ad containers. The ad loads are checked
 * through the lines SdMore_Utils logs under its tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.windmill.sdk.WindMillAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherStartsAdsAndWeChat() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest names a different launcher activity.
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(AppActivity.class, launch).setup();

        // The SDK keeps the last app id it was started with, so this shows that AD_APP_ID reached
        // it during onCreate.
        assertEquals(AppActivity.AD_APP_ID, WindMillAd.sharedAds().appId);
        String log = "";
        // Joins all messages so that one contains check per ad works and the whole log appears in
        // a failure message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SdMore_Utils.TAG)) {
            log += item.msg + "\n";
        }
        assertTrue(log, log.contains("onAdLoadRewardAdSuccess msg:" + SdMore_Utils.rewardAdId));
        assertTrue(log, log.contains("onAdLoadScreenAdSuccess :" + SdMore_Utils.screenAdId));
        assertTrue(log, log.contains("loadSplashAdSuccess:" + SdMore_Utils.splashAdId));
        assertTrue(log, log.contains("onAdLoadNativeAdSuccess msg:" + SdMore_Utils.nativeAdId));
        assertNotNull(AppActivity.iwxapi);
        assertTrue(AppActivity.splashAlreTro.isShown());
        assertTrue(AppActivity.nativeAlreTro.isShown());
    }
}
