/*
 * Checks the app's start sequence under Robolectric. It launches the manifest's launcher activity,
 * expects a LauncherActivity and then moves the main looper clock forward. After 3.5 s the start
 * button must be visible. After 4 s more the splash must be finishing and its next started
 * activity must be a LangActivity, whose visible texts are printed.
 */
package com.talrenex.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from the manifest's launcher, lets the splash run to its end and prints the
 * screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashAnimatesThenOpensLanguageScreen() throws Exception {
        Activity splash = Screens.launch();
        assertTrue(splash instanceof LauncherActivity);
        View start = splash.findViewById(R.id.btn_start);
        Screens.advance(3500);
        assertEquals(View.VISIBLE, start.getVisibility());
        Screens.advance(4000);
        assertTrue(splash.isFinishing());
        Activity next = Screens.next();
        assertTrue(next instanceof LangActivity);
        System.out.println("Screen after the splash: " + next.getClass().getSimpleName()
                + " " + Screens.texts(next));
    }
}
