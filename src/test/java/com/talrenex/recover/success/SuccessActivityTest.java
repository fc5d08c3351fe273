/*
 * Covers the result screen: its entry animation, the rating dialog and the card that opens the
 * restored list. result opens the screen with a message and the normal flag. finish advances the
 * clock in two 200 ms steps, checks the views between them and returns any dialog that appeared.
 * The count kept under "new_user_times" decides whether the rating dialog shows, so it is reset
 * before each test and wherever a test needs a fresh count.
 */
package com.talrenex.recover.success;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.Screens;
import com.talrenex.recover.restored.RestoredActivity;
import com.talrenex.recover.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuccessActivityTest {

    /**
     * Shown word for word in tv_result, as the first test checks.
     */
    private static final String MESSAGE = "2\nFile Restored to\n/DataRecovery/Videos/";

    @Before
    public void resetRatingCount() {
        AppPreferences.getInstance().putInt("new_user_times", 0);
    }

    /** Opens the result screen with the extras Navigator.openSuccess puts. */
    private Activity result(boolean normal) throws Exception {
        return Screens.start(new Intent(Screens.app(), SuccessActivity.class)
                .putExtra("info", MESSAGE).putExtra("normal_key", normal));
    }

    /** Runs image, text and rating steps (the animations end as the clock passes 200 ms). */
    private Dialog finish(Activity activity) {
        // Dialogs shown before this call are counted, so only a dialog shown during it is
        // returned.
        int shown = ShadowDialog.getShownDialogs().size();
        View image = activity.findViewById(R.id.im_result);
        View text = activity.findViewById(R.id.tv_result);
        View loading = activity.findViewById(R.id.loading_view);
        assertEquals(List.of(INVISIBLE, INVISIBLE, VISIBLE), List.of(image.getVisibility(),
                text.getVisibility(), loading.getVisibility()));
        // After the first 200 ms the image and text are in, the loading view is gone and the
        // banner is hidden.
        Screens.advance(200);
        assertEquals(List.of(VISIBLE, VISIBLE, GONE, GONE), List.of(image.getVisibility(),
                text.getVisibility(), loading.getVisibility(), banner(activity)));
        // The second step gives the rating dialog time to appear.
        Screens.advance(200);
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    private int banner(Activity activity) {
        return activity.findViewById(R.id.fl_ad_container).getVisibility();
    }

    @Test
    public void resultAnimatesInThenRatingDialogShowsOnFirstTwoResultsOnly() throws Exception {
        for (int round = 0; round < 3; round++) {
            Activity activity = result(true);
            assertEquals(MESSAGE, ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
            Dialog dialog = finish(activity);
            // The dialog shows on the first two normal results but not the third. The banner stays
            // hidden while the dialog shows and appears once no is tapped.
            assertEquals(round < 2, dialog != null);
            if (dialog != null) {
                assertTrue(dialog.isShowing());
                assertEquals(GONE, banner(activity));
                dialog.findViewById(R.id.tv_no).performClick();
                Screens.idle();
                assertFalse(dialog.isShowing());
            }
            assertEquals(VISIBLE, banner(activity));
        }
        resetRatingCount();
        // With normal_key false, no dialog shows even on a fresh count.
        Activity activity = result(false);
        assertNull(finish(activity));
        assertEquals(VISIBLE, banner(activity));
    }

    @Test
    public void sureOpensStorePageOrToastAndStopsTheDialog() throws Exception {
        // With no store app resolvable, sure closes the dialog, starts nothing and shows the
        // not-found toast.
        Dialog dialog = finish(result(true));
        dialog.findViewById(R.id.tv_sure).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        assertEquals(Screens.app().getString(R.string.google_play_not_found),
                ShadowToast.getTextOfLatestToast());

        resetRatingCount();
        // Once the Play Store package resolves the app's own market page, sure starts exactly that
        // intent.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + Screens.app().getPackageName())).setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Store";
        shadowOf(Screens.app().getPackageManager()).addResolveInfoForIntent(store, info);
        finish(result(true)).findViewById(R.id.tv_sure).performClick();
        Intent started = shadowOf(Screens.app()).getNextStartedActivity();
        assertTrue(store.filterEquals(started));
        // The next result shows no dialog, although only one result has passed since the reset, so
        // this sure also stops later dialogs.
        assertNull(finish(result(true)));
    }

    @Test
    public void restoredCardOpensListOfCurrentMediaType() throws Exception {
        // Media type 1001 is passed on as the "info" extra of the restored list.
        RecoveryApplication.getInstance().setMediaType(1001);
        result(true).findViewById(R.id.cv_restored_photo).performClick();
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(RestoredActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001, next.getIntExtra("info", 0));
    }
}
