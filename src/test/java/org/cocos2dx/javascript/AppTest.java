/*
 * Launches the app under Robolectric, where the sign-in and ad SDKs answer by posting to the main
 * looper, so tests idle the looper before checking results. Results are read from the log:
 * requests appear under the SDK tags, and scripts handed to the game appear under
 * Cocos2dxJavascriptJavaBridge. Reflection reaches private fields to fetch the current ad or to
 * call a listener directly.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * These are the scripts expected to reach the game. The bridge logs each script as the
     * message, so they are compared as log text.
     */
    private static final String REWARD = "cc.director.emit('OnRewardVideoAdReward')";
    private static final String FAILED = "cc.director.emit('OnRewardVideoAdFailed')";
    private static final String LOADED = "cc.director.emit('OnRewardVideoAdLoaded')";
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** AdvertiseSdk's static fields outlive a test. */
    @Before
    public void clearAds() throws Exception {
        for (String name : new String[] {"mRewardVideo", "mRewardVideoAd"}) {
            field(AdvertiseSdk.class, name).set(null, null);
        }
        // Reset to false so that each test starts with no reward pending.
        field(AdvertiseSdk.class, "canSendReward").set(null, false);
    }

    @Test
    public void appStartKeepsApplicationAndInitialisesGameService() {
        // The application is created before each test. Idling delivers the init answer, which logs
        // under mi sdk.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.APPLICATION);
        looper.idle();
        assertEquals(List.of("Init success"), messages("mi sdk"));
    }

    @Test
    public void launchSignsInAndLoadsAnAd() throws Exception {
        AppActivity activity = launch();
        assertSame(activity, AppActivity.app);
        assertNotNull(MyApplication.uid);
        assertNotNull(ad());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void adRequestIsSizedInDpAndCarriesUid() throws Exception {
        launch();
        // The w360dp-h640dp qualifiers become the request's 360x640 dp view size, and the
        // signed-in uid becomes its user id.
        assertEquals(List.of("load " + MyApplication.mPlacementId_RewardVideo + " for " + MyApplication.uid
                + ", 360x640 dp"), messages("MMAdRewardVideo"));
    }

    @Test
    public void rewardedVideoPostsRewardAndLoadsNext() throws Exception {
        launch();
        MMRewardVideoAd shown = ad();
        AdvertiseSdk.showRewardedVideoAd();
        looper.idle();
        // LOADED comes from the launch, REWARD when the ad closes, then LOADED for the next ad.
        assertEquals(List.of(LOADED, REWARD, LOADED), messages("Cocos2dxJavascriptJavaBridge"));
        assertNotSame(shown, ad());
    }

    @Test
    public void closeOrSkipPostsRewardOnlyAfterOnAdReward() throws Exception {
        MMRewardVideoAd.RewardVideoAdInteractionListener listener = playedAdListener();
        ShadowLog.clear();
        // Close or skip posts REWARD if onAdReward came since the previous close or skip, and
        // FAILED otherwise; onAdReward itself posts nothing. Traced: skip gives FAILED, reward
        // then skip gives REWARD, close gives FAILED, and reward then close gives REWARD.
        listener.onAdVideoSkipped(null);
        listener.onAdReward(null, new MMAdReward());
        listener.onAdVideoSkipped(null);
        listener.onAdClosed(null);
        listener.onAdReward(null, new MMAdReward());
        listener.onAdClosed(null);
        // No LOADED appears, because the looper is not idled after the clear.
        assertEquals(List.of(FAILED, REWARD, FAILED, REWARD), messages("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void adErrorPostsNoEventAndLoadsAgain() throws Exception {
        MMRewardVideoAd.RewardVideoAdInteractionListener listener = playedAdListener();
        MMRewardVideoAd loaded = ad();
        ShadowLog.clear();
        listener.onAdError(loaded, new MMAdError(-1, "video broken"));
        assertEquals(List.of(), messages("Cocos2dxJavascriptJavaBridge"));
        looper.idle();
        assertNotSame(loaded, ad());
        // The clear came after the played ad's follow-up load, so one entry means the error
        // started exactly one request.
        assertEquals(1, messages("MMAdRewardVideo").size());
    }

    @Test
    public void loadsOneAdAtATimeAndRetriesALoadError() throws Exception {
        launch();
        AdvertiseSdk.loadRewardedAd();
        // MMAdRewardVideo here always answers with a loaded ad, so its private listener is read in
        // order to inject a load error.
        MMAdRewardVideo loader = (MMAdRewardVideo) field(AdvertiseSdk.class, "mRewardVideo").get(null);
        MMAdRewardVideo.RewardVideoAdListener listener =
                (MMAdRewardVideo.RewardVideoAdListener) field(MMAdRewardVideo.class, "listener").get(loader);
        listener.onRewardVideoAdLoadError(new MMAdError(-2, "no fill"));
        // The retry is loading, so neither call starts another load.
        AdvertiseSdk.showRewardedVideoAd();
        AdvertiseSdk.loadRewardedAd();
        looper.idle();
        // There are two requests in all, the launch's and one more, so the calls after the error
        // add none.
        assertEquals(2, messages("MMAdRewardVideo").size());
        assertNotNull(ad());
    }

    /** Launches AppActivity as Android would and lets the sign-in and the first ad load finish. */
    private AppActivity launch() {
        // setup runs create, start and resume. The idle then runs the posted init, sign-in and ad
        // answers in turn.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        looper.idle();
        return activity;
    }

    /** Plays a whole ad and returns the interaction listener that AdvertiseSdk set on it. */
    private MMRewardVideoAd.RewardVideoAdInteractionListener playedAdListener() throws Exception {
        launch();
        MMRewardVideoAd shown = ad();
        AdvertiseSdk.showRewardedVideoAd();
        looper.idle();
        // The listener stays on the played ad, while mRewardVideoAd already holds the ad loaded
        // after its close.
        return (MMRewardVideoAd.RewardVideoAdInteractionListener) field(MMRewardVideoAd.class, "listener").get(shown);
    }

    private static MMRewardVideoAd ad() throws Exception {
        return (MMRewardVideoAd) field(AdvertiseSdk.class, "mRewardVideoAd").get(null);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
