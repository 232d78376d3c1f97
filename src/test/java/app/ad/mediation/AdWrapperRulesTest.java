/*
 * Checks how the four ad wrappers report to their listener under Robolectric and the WindMill SDK
 * classes on the test path: 102 for a missing id or options, 101 for a failed load, 100 for a
 * failed play, and 200 on close after a play. Recorder turns each callback into one string, so a
 * test can compare the whole sequence. The SDK instance is static and shared, so startSdk sets its
 * app id and network each time, and @After puts back the switch a test changes.
 */
package app.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.ad.config.AdAvailability;
import app.ad.config.RewardInfo;

import com.windmill.sdk.WindMillAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the ad wrappers keep: error codes and texts, listeners, readiness. */
@RunWith(RobolectricTestRunner.class)
public class AdWrapperRulesTest {
    private Activity activity;

    /**
     * Records callbacks as text in arrival order; callbacks it does not override leave no record.
     */
    static class Recorder extends AdCallbacks {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoadSuccess(String posId) {
            events.add("loaded " + posId);
        }

        @Override
        public void onAdLoadError(int code, Throwable throwable) {
            // The throwable's message carries the wrapper's text, so the code and the text are
            // checked together.
            events.add(code + " " + throwable.getMessage());
        }

        @Override
        public void onAdShow(RewardInfo rewardInfo) {
            events.add("show " + rewardInfo.getNetworkName());
        }

        @Override
        public void onAdReward(AdAvailability availability, RewardInfo rewardInfo) {
            events.add("reward " + availability.isRewarded());
        }

        @Override
        public void onAdClosed(int code, RewardInfo rewardInfo) {
            events.add("closed " + code);
        }
    }

    @Before
    public void startSdk() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting with an app id lets loads succeed unless a test clears it again.
        WindMillAd.sharedAds().startWithAppId(activity, "app");
        WindMillAd.sharedAds().networkName = "net";
    }

    @After
    public void resetSdk() {
        // The shared instance survives between tests, so the feed-only switch must be turned off
        // here or later native loads would keep failing.
        WindMillAd.sharedAds().nativeFeedOnly = false;
    }

    /**
     * Calling this again on the same ad replaces its listener, which
     * listenerSetAfterLoadReceivesThePlay relies on.
     */
    private static Recorder listen(AdBase ad) {
        Recorder recorder = new Recorder();
        ad.setListener(recorder);
        return recorder;
    }

    @Test
    public void missingIdOrOptionsEndsIn102NamingWhatIsMissing() {
        RewardAdWrapper noId = new RewardAdWrapper("", new HashMap<String, Object>());
        InterstitialAd noOptions = new InterstitialAd("id", null);
        Recorder noIdEvents = listen(noId);
        Recorder noOptionsEvents = listen(noOptions);
        noId.loadAd(activity);
        noOptions.loadAd(activity);
        // Each missing piece adds its own text, and the options text starts with a space, which
        // gives two spaces after the code here.
        assertEquals(List.of("102 广告id为空"), noIdEvents.events);
        assertEquals(List.of("102  配置options不能为空"), noOptionsEvents.events);

        // With both missing, every wrapper type gives the id text followed by the options text, so
        // the id check does not stop the options check.
        RewardAdWrapper reward = new RewardAdWrapper(null, null);
        InterstitialAd interstitial = new InterstitialAd(null, null);
        SplashAdWrapper splash = new SplashAdWrapper(null, null);
        NativeAd nativeAd = new NativeAd(null, null);
        Recorder[] recorders = {listen(reward), listen(interstitial), listen(splash), listen(nativeAd)};
        reward.loadAd(activity);
        interstitial.loadAd(activity);
        splash.loadAd(activity);
        nativeAd.loadAd(activity);
        for (Recorder recorder : recorders) {
            assertEquals(List.of("102 广告id为空 配置options不能为空"), recorder.events);
        }
    }

    @Test
    public void sdkLoadFailuresAre101WithCodeAndMessage() {
        // Clearing the app id makes every load fail with ERROR_NOT_STARTED.
        WindMillAd.sharedAds().startWithAppId(activity, "");
        int code = WindMillAd.ERROR_NOT_STARTED;
        String msg = "sdk not started with an app id";
        RewardAdWrapper reward = new RewardAdWrapper("r", new HashMap<String, Object>());
        InterstitialAd interstitial = new InterstitialAd("i", new HashMap<String, Object>());
        SplashAdWrapper splash = new SplashAdWrapper("s", new HashMap<String, Object>());
        NativeAd nativeAd = new NativeAd("n", new HashMap<String, Object>());
        Recorder[] recorders = {listen(reward), listen(interstitial), listen(splash), listen(nativeAd)};
        reward.loadAd(activity);
        interstitial.loadAd(activity);
        splash.loadAd(activity);
        nativeAd.loadAd(activity);
        // The reward and splash wrappers join code and message with no space, while the
        // interstitial and native ones use a space; the test pins both forms.
        assertEquals(List.of("101 code:" + code + "msg:" + msg), recorders[0].events);
        assertEquals(List.of("101 code:" + code + " msg:" + msg), recorders[1].events);
        assertEquals(List.of("101 code:" + code + "msg:" + msg), recorders[2].events);
        assertEquals(List.of("101 code:" + code + " msg:" + msg), recorders[3].events);
    }

    @Test
    public void nativeLoadWithoutExpressItemsIs101Empty() {
        // Feed-only loads give no express items, which NativeAd reports as an empty load and
        // leaves its item list empty.
        WindMillAd.sharedAds().nativeFeedOnly = true;
        NativeAd nativeAd = new NativeAd("n", new HashMap<String, Object>());
        Recorder recorder = listen(nativeAd);
        nativeAd.loadAd(activity);
        assertEquals(List.of("101 drawAds is Empty"), recorder.events);
        assertTrue(nativeAd.getItems().isEmpty());
    }

    @Test
    public void playFailuresAre100WithCodeAndMessage() {
        RewardAdWrapper reward = new RewardAdWrapper("r", new HashMap<String, Object>());
        InterstitialAd interstitial = new InterstitialAd("i", new HashMap<String, Object>());
        Recorder rewardEvents = listen(reward);
        Recorder interstitialEvents = listen(interstitial);
        reward.loadAd(activity);
        interstitial.loadAd(activity);
        // A finishing activity makes the play fail with ERROR_NOT_READY even though the ad loaded.
        activity.finish();
        reward.showAd(activity, new HashMap<String, String>());
        interstitial.showAd(activity, new HashMap<String, String>());
        int code = WindMillAd.ERROR_NOT_READY;
        String msg = "ad is not ready to play";
        assertEquals(List.of("loaded r", "100 code:" + code + " msg:" + msg), rewardEvents.events);
        assertEquals(List.of("loaded i", "100 code:" + code + " msg:" + msg), interstitialEvents.events);
    }

    @Test
    public void listenerSetAfterLoadReceivesThePlay() {
        RewardAdWrapper reward = new RewardAdWrapper("r", new HashMap<String, Object>());
        InterstitialAd interstitial = new InterstitialAd("i", new HashMap<String, Object>());
        Recorder rewardFirst = listen(reward);
        Recorder interstitialFirst = listen(interstitial);
        reward.loadAd(activity);
        interstitial.loadAd(activity);
        // Replacing the listener after the load moves every play event to the new one; the first
        // keeps only its load event.
        Recorder rewardLater = listen(reward);
        Recorder interstitialLater = listen(interstitial);
        reward.showAd(activity, new HashMap<String, String>());
        interstitial.showAd(activity, new HashMap<String, String>());

        assertEquals(List.of("loaded r"), rewardFirst.events);
        assertEquals(List.of("loaded i"), interstitialFirst.events);
        // The reward play puts a reward event between show and close; the interstitial goes
        // straight from show to a close with code 200.
        assertEquals(List.of("show net", "reward true", "closed 200"), rewardLater.events);
        assertEquals(List.of("show net", "closed 200"), interstitialLater.events);
    }

    @Test
    public void nothingIsReadyBeforeALoad() {
        // No wrapper reports ready before loadAd has been called.
        assertFalse(new RewardAdWrapper("r", new HashMap<String, Object>()).isReady());
        assertFalse(new InterstitialAd("i", new HashMap<String, Object>()).isReady());
        assertFalse(new SplashAdWrapper("s", new HashMap<String, Object>()).isReady());
    }
}
