/*
 * Checks the fallback order of AdManager's show methods and the load hand-off between the six
 * interstitial singletons by writing their private ad fields through reflection. hold either
 * clears an owner's ad field or puts an InterstitialAd there whose show records the owner's short
 * name. The show helper sets which owners hold an ad, calls one AdManager method with a null
 * activity and a listener that collects answers, and returns the shown names followed by the
 * answers. The singletons outlive each test, so dropHeldAds clears every ad field afterwards.
 */
package com.talrenex.recover.ads.interstitial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talrenex.recover.Screens;
import com.talrenex.recover.listener.BooleanListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

/** Job 13: the interstitials' fallback order and the load hand-off on a failed load. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Object first = FirstInterstitialAd.getInstance();
    private final Object second = SecondInterstitialAd.getInstance();
    private final Object third = ThirdInterstitialAd.getInstance();
    private final Object fourth = FourthInterstitialAd.getInstance();
    private final Object fifth = FifthInterstitialAd.getInstance();
    private final Object sixth = SixthInterstitialAd.getInstance();
    /**
     * Fixed order used by show and dropHeldAds to visit every owner.
     */
    private final List<Object> all = Arrays.asList(first, second, third, fourth, fifth, sixth);
    private final List<String> shown = new ArrayList<>();
    private final List<Boolean> answers = new ArrayList<>();

    @After
    public void dropHeldAds() throws Exception {
        for (Object owner : all) {
            hold(owner, false);
        }
    }

    @Test
    public void showTriesHeldAdsInOrderElseAnswersFalseAtOnce() throws Exception {
        AdManager m = AdManager.getInstance();
        // showFirstAd tries First, then Fourth, then Third; with only Second, Fifth and Sixth held
        // it shows nothing and answers false at once.
        assertEquals("First[]", show(m::showFirstAd, first, second, third, fourth, fifth, sixth));
        assertEquals("Fourth[]", show(m::showFirstAd, second, third, fourth, fifth, sixth));
        assertEquals("Third[]", show(m::showFirstAd, second, third, fifth, sixth));
        assertEquals("[false]", show(m::showFirstAd, second, fifth, sixth));
        // showSecondAd follows the same pattern with Second, then Sixth, then Fifth.
        assertEquals("Second[]", show(m::showSecondAd, first, second, third, fourth, fifth, sixth));
        assertEquals("Sixth[]", show(m::showSecondAd, first, third, fourth, fifth, sixth));
        assertEquals("Fifth[]", show(m::showSecondAd, first, third, fourth, fifth));
        assertEquals("[false]", show(m::showSecondAd, first, third, fourth));
        // Each pair method ignores every owner outside its pair, so holding all four other ads
        // still gives false.
        assertEquals("[false]", show(m::showFourthOrThirdAd, first, second, fifth, sixth));
        assertEquals("[false]", show(m::showSixthOrFifthAd, first, second, third, fourth));

        // Showing an ad gives no answer at once; the listener receives true only when the owner's
        // private callback reports the ad closed.
        assertEquals("Third[]", show(m::showFourthOrThirdAd, third));
        Field callback = third.getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        ((AdClosedCallback) callback.get(third)).onAdClosed();
        assertEquals("[true]", answers.toString());
    }

    @Test
    public void failedLoadStartsTheNextAdsLoad() throws Exception {
        // Each pair is an owner whose failed load should start another owner's load: First and
        // Fourth hand off to Third, Second and Sixth to Fifth.
        Object[][] handOffs = {{first, third}, {fourth, third}, {second, fifth}, {sixth, fifth}};
        for (Object[] pair : handOffs) {
            // Two ADError logs mean the owner's failure plus the next owner's failure; once the
            // next owner already holds an ad, only one failure is expected, so a filled owner is
            // not reloaded.
            assertEquals(2, failedLoads(pair[0]));
            hold(pair[1], true);
            assertEquals(1, failedLoads(pair[0]));
            hold(pair[1], false);
        }
        // Third and Fifth end their chains, so their failure starts no further load.
        assertEquals(1, failedLoads(third));
        assertEquals(1, failedLoads(fifth));
    }

    /** Runs ensureLoaded on the stand-in that never fills; each failed load logs one ADError. */
    private int failedLoads(Object owner) throws Exception {
        // Clearing first means only this call's failures are counted; Screens.idle lets queued
        // load callbacks run before the logs are read.
        ShadowLog.clear();
        owner.getClass().getMethod("ensureLoaded").invoke(owner);
        Screens.idle();
        return ShadowLog.getLogsForTag("ADError").size();
    }

    private String show(BiConsumer<Activity, BooleanListener> method, Object... held)
            throws Exception {
        for (Object owner : all) {
            hold(owner, Arrays.asList(held).contains(owner));
        }
        shown.clear();
        answers.clear();
        // A null activity is enough because the held ads' show only records a name.
        method.accept(null, answers::add);
        // Gives strings such as "Fourth[]" for a shown ad with no answer yet, or "[false]" when
        // nothing was shown.
        return String.join(",", shown) + answers;
    }

    private void hold(Object owner, boolean held) throws Exception {
        // For example, FourthInterstitialAd becomes Fourth.
        String name = owner.getClass().getSimpleName().replace("InterstitialAd", "");
        Field ad = owner.getClass().getDeclaredField("ad");
        ad.setAccessible(true);
        // The overridden callback setter does nothing, so no full-screen callback is attached; the
        // test closes ads through the owner's own callback field instead.
        ad.set(owner, !held ? null : new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shown.add(name);
            }
        });
    }
}
