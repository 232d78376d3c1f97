/*
 * Each test clears AppActivity's static flags, fixes the eCPM at 88.9 and the network at gdt, and
 * builds a fresh AppActivity, whose startup loads every ad. Results are read from the log: scripts
 * the bridge evaluated under its tag, and SdMore_Utils's own lines. The main looper is idled
 * wherever an effect is posted rather than run at once, such as toasts and the end of the splash.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.splash.WMSplashAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The four ads of SdMore_Utils, shown from a started AppActivity as the game's script calls them. */
@RunWith(RobolectricTestRunner.class)
public class SdMoreUtilsAdsTest {
    private AppActivity app;

    @Before
    public void start() {
        // The flags are static and outlive any activity, so they are cleared first; setup then
        // sets kaipinFlag again when the splash loads.
        AppActivity.kaipinFlag = AppActivity.resLoadFlag = AppActivity.loadErrorFlag = false;
        WindMillAd.sharedAds().eCPM = "88.9";
        WindMillAd.sharedAds().networkName = "gdt";
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            logs.add(item.msg);
        }
        return logs;
    }

    @Test
    public void rewardVideoPaysTheGameThenReloads() {
        // Only two of the three calls pay: the test expects a play, then a call that finds the ad
        // used up and reloads it, then a second play, as showScreenAd does below.
        SdMore_Utils.showRewardAd();
        SdMore_Utils.showRewardAd();
        SdMore_Utils.showRewardAd();

        List<String> scripts = logs(Cocos2dxJavascriptJavaBridge.TAG);
        assertEquals(2, scripts.size());
        // 88.9 arrives as 88, so the eCPM is cut to an int rather than rounded to 89, and the
        // network name passes unchanged.
        assertTrue(scripts.get(0), scripts.get(0).matches("adPriceCallback\\(88,'[^']+','gdt'\\)"));
        assertNotEquals("each play carries its own load id", scripts.get(0), scripts.get(1));
        assertEquals(88, SdMore_Utils.VIDEO_ECPM);
    }

    @Test
    public void rewardVideoWithholdsPayoutInMultiWindowOrWhenSkipped() {
        // In multi-window mode the play is not paid, and a toast says so instead.
        shadowOf(app).setInMultiWindowMode(true);
        SdMore_Utils.showRewardAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小窗模式观看广告不下发奖励!", ShadowToast.getTextOfLatestToast());

        shadowOf(app).setInMultiWindowMode(false);
        SdMore_Utils.showRewardAd();
        // Makes the next play count as not watched to the end.
        WindMillAd.sharedAds().skipNextPlay = true;
        SdMore_Utils.showRewardAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未完整观看广告不下发奖励!", ShadowToast.getTextOfLatestToast());
        // Neither withheld play evaluated any script.
        assertTrue(logs(Cocos2dxJavascriptJavaBridge.TAG).isEmpty());
    }

    @Test
    public void interstitialPlaysClosesThenReloads() {
        SdMore_Utils.showScreenAd();
        List<String> log = logs(SdMore_Utils.TAG);
        assertTrue(log.toString(), log.containsAll(List.of("onScreenAdShow 88.9", "onAdPlayEnd ", "onAdClose type:200")));
        // The play uses up the ad, and it stays not ready until the next showScreenAd call reloads
        // it.
        assertFalse(SdMore_Utils.screenAd.isReady());

        SdMore_Utils.showScreenAd();
        assertTrue(SdMore_Utils.screenAd.isReady());
    }

    @Test
    public void splashShowsOnceResourcesLoadThenEntersHome() {
        // Startup has already loaded the splash.
        assertTrue(AppActivity.kaipinFlag);
        ViewGroup content = app.findViewById(android.R.id.content);
        int children = content.getChildCount();

        // With the splash ready, finishing the resources adds the splash view and does not send
        // the game home yet.
        AppActivity.resLoadFinish();
        assertEquals(children + 1, content.getChildCount());
        assertTrue(logs(Cocos2dxJavascriptJavaBridge.TAG).isEmpty());

        // After the splash's show time its view is removed and the game is sent home exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WMSplashAd.SHOW_MILLIS));
        assertEquals(children, content.getChildCount());
        assertEquals(List.of(AppActivity.enterHomeMain), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void splashFailureEntersHomeWhenResourcesAreLoaded() {
        // Clears the flag set at startup and the app id, so the next splash load fails.
        AppActivity.kaipinFlag = false;
        WindMillAd.sharedAds().startWithAppId(app, "");
        SdMore_Utils.loadSplashAd();
        assertTrue(AppActivity.loadErrorFlag);
        assertTrue(logs(Cocos2dxJavascriptJavaBridge.TAG).isEmpty());
        // With the error already recorded, resLoadFinish enters home by itself.
        AppActivity.resLoadFinish();
        assertEquals(List.of(AppActivity.enterHomeMain), logs(Cocos2dxJavascriptJavaBridge.TAG));

        // A failed load after the resources are in also enters home, so a second entry is
        // expected.
        SdMore_Utils.loadSplashAd();
        assertEquals(2, logs(Cocos2dxJavascriptJavaBridge.TAG).size());
    }

    @Test
    public void nativeRendersOneItemIntoContainerThenReloads() {
        // Three items at start: two shows leave one, and two more use the last one and then reload
        // three.
        assertEquals(3, SdMore_Utils.ad.getItems().size());
        SdMore_Utils.showNativeAd();
        SdMore_Utils.showNativeAd();
        assertEquals(1, SdMore_Utils.ad.getItems().size());
        // The container holds only the latest item, not one view per show.
        assertEquals(1, AppActivity.nativeAlreTro.getChildCount());
        assertTrue(AppActivity.nativeAlreTro.getChildAt(0).isShown());
        assertTrue(logs(SdMore_Utils.TAG).contains("onAdShow88.9"));

        SdMore_Utils.showNativeAd();
        SdMore_Utils.showNativeAd();
        assertEquals(3, SdMore_Utils.ad.getItems().size());
    }
}
