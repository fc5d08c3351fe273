/*
 * Walks the recovery screens using files made under external storage. put writes a sized file
 * through Screens.put and gives each file a later modified time than the one before. folders sets
 * the media type, runs the matching scanner singleton and opens RecoveryFolderActivity, while
 * items opens RecoveryItemsActivity on a hand-built RecoveryFolder. setUp clears the language code
 * and both scanners, since they are process-wide singletons. recover taps the recover button,
 * waits for SuccessActivity and checks the copied bytes, the result text and that the selection
 * was emptied.
 */
package com.talrenex.recover.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.Screens;
import com.talrenex.recover.ads.interstitial.AdManager;
import com.talrenex.recover.success.SuccessActivity;
import com.talrenex.recover.view.LoadingDialog;
import com.talrenex.recover.view.VideoThumbnailView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecoveryScreensTest {

    /**
     * Shared by all tests, so each put gets a strictly larger time: 1000000 ms times the running
     * count.
     */
    private static int written;

    @Before
    public void setUp() {
        AdManager.getInstance().setLanguageCode(null);
        FileScanner.getInstance().clearAll();
        RecoveryScanner.getInstance().clearAll();
    }

    @Test
    public void videoFoldersShowAsTwoColumnGridWithUpToFourThumbnailsAndOpenTheirItems() throws Exception {
        // Five videos in Movies and one in Camera give two folders, with the five-file Movies
        // folder in row 0.
        for (int i = 1; i <= 5; i++) put("Movies/v" + i + ".mp4", 20000 + i);
        put("Camera/c.3gp", 30000);
        RecyclerView list = folders(1000, "Movies/v1.mp4"); // gone since the scan: no frame, so ic_default_video
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View row = row(list, 0);
        assertEquals("5 files", ((TextView) row.findViewById(R.id.tv_photo_count)).getText().toString());
        ViewGroup thumbnails = row.findViewById(R.id.lv_image_content);
        // Only four of the five files get a thumbnail view.
        assertEquals(4, thumbnails.getChildCount());
        for (int i = 0; i < 4; i++) assertTrue(thumbnails.getChildAt(i) instanceof VideoThumbnailView);
        // Thumbnails fill in later, so waitFor polls until slots 1 to 3 hold a drawable not
        // created from a resource (reported as -1); slot 0 must then show the default video
        // drawable.
        Screens.waitFor(() -> thumbnail(thumbnails, 1) == -1 && thumbnail(thumbnails, 2) == -1 && thumbnail(thumbnails, 3) == -1);
        assertEquals(R.drawable.ic_default_video, thumbnail(thumbnails, 0));
        assertEquals(1, ((ViewGroup) row(list, 1).findViewById(R.id.lv_image_content)).getChildCount());
        assertOpensItems(row, "Movies", 5);
    }

    @Test
    public void audioFoldersShowAsListWithCountAndUpToThreeNames() throws Exception {
        for (String name : new String[] {"a.mp3", "b.ogg", "c.wav", "d.aac"}) put("Music/" + name, 20000);
        put("Voice/x.amr", 20000);
        RecyclerView list = folders(1001);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        // Audio rows show the count split over two lines, then at most three file names in order.
        assertEquals(Arrays.asList("4\nfiles", "a.mp3", "b.ogg", "c.wav"), Screens.texts(row(list, 0)));
        assertEquals(Arrays.asList("1\nfiles", "x.amr"), Screens.texts(row(list, 1)));
        assertOpensItems(row(list, 1), "Voice", 1);
    }

    @Test
    public void noFoldersOpensResultWithNoRecoveryFound() throws Exception {
        RecoveryApplication.getInstance().setMediaType(1000);
        // With no scan run there are no folders, so the screen finishes at once and opens the
        // result screen with the no-recovery text.
        Activity folders = Screens.start(new Intent(Screens.app(), RecoveryFolderActivity.class));
        assertTrue(folders.isFinishing());
        Intent result = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(folders.getString(R.string.no_recovery_found), result.getStringExtra("info"));
    }

    @Test
    public void pickedVideosAreCopiedIntoVideosFolderAndTheResultShown() throws Exception {
        File a = put("Movies/a.mp4", 20000);
        File b = put("Movies/b.mp4", 30000);
        Activity items = items(1000, a, b);
        // Sizes add up per pick: 20000 bytes is 19.53 KB, and 20000 + 30000 = 50000 bytes is 48.83
        // KB; tapping a picked row again unpicks it.
        assertEquals("(0 File(s), 0 Byte(s) size)", summary(items));
        tap(items, 0);
        assertEquals("(1 File(s), 19.53 KB size)", summary(items));
        tap(items, 0);
        assertEquals("(0 File(s), 0 Byte(s) size)", summary(items));
        tap(items, 1);
        tap(items, 0);
        assertEquals("(2 File(s), 48.83 KB size)", summary(items));
        recover(items, "Videos", a, b);
    }

    @Test
    public void audioRecoveryNeedsAPickThenCopiesIntoAudiosFolderAndCountsOnlyCopies() throws Exception {
        File a = put("Music/a.mp3", 20000);
        File b = put("Music/b.ogg", 20000);
        Activity items = items(1001, a, b);
        // Recover with nothing picked shows the can_not_delete toast and opens no screen.
        Screens.click(items, R.string.recover);
        Screens.idle();
        assertEquals(items.getString(R.string.can_not_delete), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        tap(items, 0);
        tap(items, 1);
        assertTrue(b.delete()); // gone since the scan, so its copy fails
        // Only a is expected, so the result says 1 file and the output holds one copy even though
        // two files were picked.
        recover(items, "Audios", a);
    }

    private RecyclerView folders(int type, String... gone) throws Exception {
        RecoveryApplication.getInstance().setMediaType(type);
        // Type 1000 scans with FileScanner and any other type with RecoveryScanner.
        if (type == 1000) ScannerRulesTest.scan(FileScanner.getInstance()::startScan);
        else ScannerRulesTest.scan(RecoveryScanner.getInstance()::startScan);
        // Files named in gone are deleted after the scan, so they stay listed but no longer exist
        // on disk.
        for (String path : gone) new File(Environment.getExternalStorageDirectory(), path).delete();
        return Screens.start(new Intent(Screens.app(), RecoveryFolderActivity.class)).findViewById(R.id.recycler_view);
    }

    private static int thumbnail(ViewGroup thumbnails, int index) {
        Drawable image = ((ImageView) thumbnails.getChildAt(index).findViewById(R.id.im_photo)).getDrawable();
        // Gives 0 for an empty slot, otherwise the resource id the drawable was created from.
        return image == null ? 0 : shadowOf(image).getCreatedFromResId();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so callers ask only
        // for rows on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertOpensItems(View row, String folder, int files) {
        row.performClick();
        Intent intent = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(RecoveryItemsActivity.class.getName(), intent.getComponent().getClassName());
        RecoveryFolder picked = (RecoveryFolder) intent.getSerializableExtra("info");
        assertEquals(folder, picked.getName());
        assertEquals(files, picked.getFiles().size());
    }

    private static Activity items(int type, File... files) throws Exception {
        RecoveryApplication.getInstance().setMediaType(type);
        // The folder name comes from the first file's parent, for example Music for Music/a.mp3.
        RecoveryFolder folder = new RecoveryFolder(files[0].getParentFile().getName(), new ArrayList<>(Arrays.asList(files)));
        return Screens.start(new Intent(Screens.app(), RecoveryItemsActivity.class).putExtra("info", folder));
    }

    private static void tap(Activity items, int position) {
        row(items.findViewById(R.id.recycler_view), position).performClick();
        Screens.idle();
    }

    private static String summary(Activity items) {
        return ((TextView) items.findViewById(R.id.selected_info_text)).getText().toString();
    }

    private static void recover(Activity items, String dir, File... picked) throws Exception {
        Screens.click(items, R.string.recover);
        // The loading dialog must be showing right after the click and closed once the result
        // screen has started.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        Screens.waitFor(() -> shadowOf(Screens.app()).peekNextStartedActivity() != null);
        Intent result = shadowOf(Screens.app()).getNextStartedActivity();
        // Copies land under the app's external files dir in DataRecovery plus the given folder:
        // Videos for type 1000, Audios for 1001.
        File out = new File(items.getExternalFilesDir(null), "DataRecovery/" + dir);
        assertEquals(SuccessActivity.class.getName(), result.getComponent().getClassName());
        // For two files the text is "2\nFile Restored to\n", then the output path and a slash.
        assertEquals(picked.length + "\nFile Restored to\n" + out + "/", result.getStringExtra("info"));
        for (File file : picked) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(out, file.getName()).toPath()));
        }
        // The output folder holds only the copies, so a failed copy leaves no file there.
        assertEquals(picked.length, out.list().length);
        assertFalse(loading.isShowing());
        assertEquals("(0 File(s), 0 Byte(s) size)", summary(items));
    }




    private static File put(String path, int size) throws Exception {
        File file = Screens.put(path, size);
        // The test fails here if the modified time cannot be set.
        assertTrue(file.setLastModified(1000000L * ++written));
        return file;
    }
}
