/*
 * Drives the opening screens under Robolectric. Each test launches or starts activities through
 * the Screens helper, moves the looper clock with Screens.advance, and then reads which activities
 * were started using started, which drains the application's started-activity queue. The language
 * code is held by the AdManager singleton and so outlives a single test, which is why english
 * resets it to null before and after every test. The intro's boolean "back" extra picks between
 * two paths: the first-run path opens home after a delay, and the return-from-background path only
 * closes.
 */
package com.talrenex.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.intro.IntroActivity;
import com.talrenex.recover.main.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** Jobs 1–4: splash start button, language, intro and the return from background. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Runs on both sides of every test because the code lives in a process-wide singleton; a
     * leftover "fr" would change the strings that later tests read.
     */
    @Before
    @After
    public void english() {
        AdManager.getInstance().setLanguageCode(null);
    }

    @Test
    public void splashStartButtonOpensLanguageAtOnce() throws Exception {
        Activity splash = Screens.launch();
        // The start button is checked only after 3100 ms of looper time, so the check sees the
        // splash after its timed steps have run.
        Screens.advance(3100);
        View start = splash.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        // One click must finish the splash and queue the language screen with no further clock
        // advance, which is what "at once" in the test name means.
        start.performClick();
        assertTrue(splash.isFinishing());
        assertTrue(started(LangActivity.class) != null);
    }

    @Test
    public void languageCardStoresCodeAndLaterScreensShowThatLanguage() throws Exception {
        Activity lang = Screens.start(new Intent(Screens.app(), LangActivity.class));
        // Tapping the French card stores "fr", finishes this screen and starts the intro, all
        // within the same click.
        lang.findViewById(R.id.cv_french).performClick();
        assertEquals("fr", AdManager.getInstance().getLanguageCode());
        assertTrue(lang.isFinishing());
        Intent intro = started(IntroActivity.class);
        // The default of true makes this check fail when the extra is missing, and not only when
        // it is true.
        assertFalse(intro.getBooleanExtra("back", true));
        // Intro and home are both created after the choice, so seeing French text in them shows
        // the stored code is applied when a screen starts.
        assertTrue(Screens.texts(Screens.start(intro)).contains("Comment ça marche"));
        Activity home = Screens.start(new Intent(Screens.app(), HomeActivity.class));
        assertTrue(Screens.texts(home).contains("Analyser les vidéos"));
    }

    @Test
    public void introStartOpensHomeLaterButReturnScreenJustCloses() throws Exception {
        Activity intro = Screens.start(intro(false));
        Screens.click(intro, R.string.start);
        // The start click schedules home instead of opening it: nothing has started at 99 ms, and
        // the one extra millisecond reaches 100 ms, when home starts.
        Screens.advance(99);
        assertNull(started(HomeActivity.class));
        Screens.advance(1);
        assertTrue(started(HomeActivity.class) != null);
        assertTrue(intro.isFinishing());

        // With back=true the same button and onBackPressed each only finish the screen; the later
        // 1000 ms advance and null check confirm that neither left a delayed home start queued.
        Activity back = Screens.start(intro(true));
        Screens.click(back, R.string.start);
        assertTrue(back.isFinishing());
        back = Screens.start(intro(true));
        back.onBackPressed();
        assertTrue(back.isFinishing());
        Screens.advance(1000);
        assertNull(started(HomeActivity.class));
    }

    /** Instrumented so that its System.currentTimeMillis follows the looper clock. */
    @Config(instrumentedPackages = "com.talrenex.recover.RecoveryApplication")
    @Test
    public void trackedScreenBackAfterMoreThanTenSecondsOpensReturnScreen() throws Exception {
        // setup runs create, start and resume, so the pause and stop in away act like the app
        // going to the background.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Screens.app(), HomeActivity.class)).setup();
        // Exactly 10000 ms away is not enough: no return screen appears even after another full
        // second.
        away(home, 10_000);
        Screens.advance(1000);
        assertNull(started(IntroActivity.class));

        // 10001 ms crosses the limit, and the return screen then follows 600 ms after resume:
        // nothing at 599 ms, the intro at 600 ms, carrying back=true.
        away(home, 10_001);
        Screens.advance(599);
        assertNull(started(IntroActivity.class));
        Screens.advance(1);
        Intent ret = started(IntroActivity.class);
        assertTrue(ret.getBooleanExtra("back", false));

        // Home is backgrounded for 11000 ms while the return screen is open, and that screen's
        // start is clicked before home resumes; the test expects no second return screen to
        // follow.
        Activity back = Screens.start(ret);
        home.pause().stop();
        Screens.advance(11_000);
        Screens.click(back, R.string.start);
        home.restart().resume();
        Screens.advance(1000);
        assertNull(started(IntroActivity.class));
    }

    /**
     * Backgrounds home, lets the given time pass on the looper clock, and brings it back, like a
     * user leaving and returning.
     */
    private static void away(ActivityController<HomeActivity> home, long millis) {
        home.pause().stop();
        Screens.advance(millis);
        home.restart().resume();
    }

    private static Intent intro(boolean back) {
        return new Intent(Screens.app(), IntroActivity.class).putExtra("back", back);
    }

    /** The last started intent for that screen among those started since the last call. */
    private static Intent started(Class<? extends Activity> type) {
        Intent found = null;
        // Drains the whole queue on each call, so each start is seen once and later calls see only
        // newer starts; a null after advancing therefore means nothing new was started.
        for (Intent i; (i = shadowOf(Screens.app()).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as implicit ones, are skipped.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                found = i;
            }
        }
        return found;
    }

}
