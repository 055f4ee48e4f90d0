/*
 * Robolectric tests of webbie, the guide screen. Next and Prev walk six asset pages per character,
 * and opening the screen loads the banner. Taps counted in statusNonton.counter2 and Back presses
 * counted by counter decide when the interstitial shows, and failed ad loads are retried after a
 * growing delay. MaxInterstitialAd here is ready as soon as loadAd runs and closes as soon as it
 * is shown, so readiness shows whether a load followed. Delayed retries run only when the main
 * looper is idled for a set time.
 */
package com.calvaro.uchia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebbieTest {

    /**
     * Pages load from the app's assets as draw<character>_<page>.html, with characters counted
     * from 1.
     */
    private static final String ASSETS = "file:///android_asset/";

    @Before
    public void reset() {
        statusNonton.counter = 0;
        statusNonton.counter2 = 0;
        statusNonton.kembali = 0;
    }

    /**
     * The controller is returned so that a test can destroy the screen; setup takes the screen
     * through create, start and resume.
     */
    private static ActivityController<webbie> start(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webbie.class).putExtra("id", id);
        return Robolectric.buildActivity(webbie.class, intent).setup();
    }

    private static webbie open(int id) {
        return start(id).get();
    }

    private static String page(webbie activity) {
        return shadowOf((WebView) activity.findViewById(R.id.activity_main_webview)).getLastLoadedUrl();
    }

    private static String text(webbie activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Shows the ready interstitial as after Back, so that none is ready and none is loading. */
    private static void spend(webbie activity) {
        // With kembali at 1, hiding the ad does not load another, as the Back test expects;
        // setting it back to 0 lets later hides reload.
        statusNonton.kembali = 1;
        activity.interstitialAd.showAd();
        statusNonton.kembali = 0;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void nextAndPrevWalkTheSixPages() {
        // Position 2 is the third character, so its pages run from draw3_1 to draw3_6.
        webbie activity = open(2);
        View next = activity.findViewById(R.id.butNext);
        View prev = activity.findViewById(R.id.butPrev);
        assertEquals(ASSETS + "draw3_1.html", page(activity));
        assertEquals("1", text(activity, R.id.angka_kiri));
        assertEquals("6", text(activity, R.id.angka_kanan));
        assertEquals(View.GONE, prev.getVisibility());

        for (int n = 0; n < 5; n++) next.performClick();
        assertEquals(ASSETS + "draw3_6.html", page(activity));
        assertEquals("6", text(activity, R.id.angka_kiri));
        assertEquals(View.GONE, next.getVisibility());

        prev.performClick();
        assertEquals(ASSETS + "draw3_5.html", page(activity));
        assertEquals("5", text(activity, R.id.angka_kiri));
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, prev.getVisibility());
    }

    @Test
    public void everyPageThatCanLoadIsAnAsset() throws IOException {
        for (int id = 0; id <= 8; id++) {
            webbie activity = open(id);
            for (int n = 1; n <= 6; n++) {
                assertEquals(ASSETS + "draw" + (id + 1) + "_" + n + ".html", page(activity));
                // Opening the asset path, such as draw1_1.html, throws IOException and fails the
                // test if the page is missing.
                activity.getAssets().open(page(activity).substring(ASSETS.length())).close();
                activity.findViewById(R.id.butNext).performClick();
            }
        }
    }

    @Test
    public void openingLoadsTheBanner() {
        // The banner shows Ad only after its loadAd runs.
        assertEquals("Ad", text(open(0), R.id.MaxAdView));
    }

    @Test
    public void fifthTapShowsTheInterstitialOnceOneIsReady() {
        webbie activity = open(0);
        View next = activity.findViewById(R.id.butNext);
        // The tap takes counter2 from 4 to 5, but with no ad ready nothing shows and counter stays
        // at 2.
        statusNonton.counter = 2;
        statusNonton.counter2 = 4;
        spend(activity);
        next.performClick();
        assertEquals(5, statusNonton.counter2);
        assertEquals(2, statusNonton.counter);

        activity.interstitialAd.loadAd();
        // With an ad now ready, the tap shows it, which resets counter2 to 0 and leaves counter at
        // 1; both taps also turned the page, from 1 to 3.
        next.performClick();
        assertEquals(0, statusNonton.counter2);
        assertEquals(1, statusNonton.counter);
        assertEquals(ASSETS + "draw1_3.html", page(activity));
        // The closed ad loaded the next while the guide is open.
        assertTrue(activity.interstitialAd.isReady());
    }

    @Test
    public void backShowsTheInterstitialFromTheThirdGuideAndFinishesWithAFade() {
        webbie activity = open(0);
        statusNonton.counter = 3;
        statusNonton.counter2 = 4;
        activity.onBackPressed();
        // Back with counter at 3 shows the ad, sets kembali to 1 and counter to 0, and takes
        // counter2 from 4 to 1.
        assertEquals(1, statusNonton.kembali);
        assertEquals(0, statusNonton.counter);
        assertEquals(1, statusNonton.counter2);
        // Shown, and not loaded again after Back.
        assertFalse(activity.interstitialAd.isReady());
        assertTrue(activity.isFinishing());
        assertEquals(android.R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        activity = open(1);
        // Below the threshold nothing is shown: counter ends at 0, counter2 is kept, and the ad
        // loaded when the screen opened is still ready.
        statusNonton.counter = -1;
        statusNonton.counter2 = 2;
        activity.onBackPressed();
        assertEquals(0, statusNonton.counter);
        assertEquals(2, statusNonton.counter2);
        assertTrue(activity.interstitialAd.isReady());
    }

    @Test
    public void failedLoadRetriesAfterADoublingWaitAndFailedDisplayLoadsAgain() {
        ActivityController<webbie> controller = start(0);
        webbie activity = controller.get();
        spend(activity);
        activity.onAdLoadFailed("YOUR_AD_UNIT_ID", null);
        // The first failure waits 2000 ms: after 1999 ms no load has run, one more millisecond
        // lets it run, and the success resets retryAttempt to 0.
        idle(1999);
        assertFalse(activity.interstitialAd.isReady());
        idle(1);
        assertTrue(activity.interstitialAd.isReady());
        assertEquals(0, activity.retryAttempt);

        // The seventh failure in a row waits 64 s, as the sixth does.
        spend(activity);
        activity.retryAttempt = 6;
        activity.onAdLoadFailed("YOUR_AD_UNIT_ID", null);
        idle(63999);
        assertFalse(activity.interstitialAd.isReady());
        idle(1);
        assertTrue(activity.interstitialAd.isReady());

        spend(activity);
        // A failed display loads again at once, with no wait.
        activity.onAdDisplayFailed(null, null);
        assertTrue(activity.interstitialAd.isReady());

        // A retry still waiting when the screen closes is dropped with it.
        spend(activity);
        activity.onAdLoadFailed("YOUR_AD_UNIT_ID", null);
        controller.destroy();
        // Idling for 64000 ms covers the longest wait, so any retry still pending would have run
        // by now.
        idle(64000);
        assertFalse(activity.interstitialAd.isReady());
    }
}
