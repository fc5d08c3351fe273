/*
 * Drives the screen that lists recovered files from the app's DataRecovery output folder: videos
 * show as a grid and audios as a list. open writes named files into the folder and starts the
 * screen with a media type in the "info" extra. In the first two tests, open sets the app's last
 * scanned type to the other value, showing that the list follows the extra. tap clicks a row and
 * reads the opened file back through the app's FileProvider. A folder holding nothing of the
 * requested type sends the user to the result screen instead.
 */
package com.talrenex.recover.restored;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.data.recovery.deletedvideorecovery.deletedaudiorecovery.R;
import com.talrenex.recover.RecoveryApplication;
import com.talrenex.recover.Screens;
import com.talrenex.recover.success.SuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RestoredActivityTest {

    private static final String AUTHORITY =
            "com.data.recovery.deletedvideorecovery.deletedaudiorecovery.fileProvider";

    /** FileProvider keeps its roots in a static cache; Robolectric gives each test new folders. */
    @Before
    public void forgetProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Puts files (content = name) in the output folder and opens the list as Navigator does. */
    private Activity open(int type, int lastScan, String folder, String... names) throws Exception {
        RecoveryApplication.getInstance().setMediaType(lastScan);
        // The folder sits under the app's external files directory, in DataRecovery/Videos or
        // DataRecovery/Audios.
        File dir = new File(Screens.app().getExternalFilesDir(null), "DataRecovery/" + folder);
        dir.mkdirs();
        for (String name : names) {
            // Each file holds its own name as UTF-8, so its size in bytes equals the name's
            // length; for example, x.mp3 is 5 bytes.
            Files.write(new File(dir, name).toPath(), name.getBytes(StandardCharsets.UTF_8));
        }
        Intent intent = new Intent(Screens.app(), RestoredActivity.class).putExtra("info", type);
        return Screens.start(intent);
    }

    private String title(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar_layout);
        return toolbar.getTitle().toString();
    }

    /** Taps the row; checks the chooser and returns the name the provider gives for its uri. */
    private String tap(RecyclerView list, int row) throws Exception {
        list.getChildAt(row).performClick();
        // A row tap must start a chooser whose wrapped intent views the file through a content uri
        // of this authority.
        Intent chooser = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(AUTHORITY, uri.getAuthority());
        // The query goes through the content resolver to the provider, which reports the display
        // name and size. The size check relies on the content written by open.
        try (Cursor found = Screens.app().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(found.moveToFirst());
            String name = found.getString(found.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            assertEquals(name.length(), found.getLong(found.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            return name;
        }
    }

    @Test
    public void videosShowAsThreeColumnGridAndTapOpensFileInChooser() throws Exception {
        // 1000 selects videos even though the last scan was audio. c.mp3 is left out, so two rows
        // remain.
        Activity activity = open(1000, 1001, "Videos", "a.mp4", "b.3gp", "c.mp3");
        assertEquals(activity.getString(R.string.view_restore_photos), title(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, list.getChildCount());
        // A set because the row order is not asserted.
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            opened.add(tap(list, i));
        }
        assertEquals(Set.of("a.mp4", "b.3gp"), opened);
    }

    @Test
    public void audiosShowAsListWithNameSizeAndTypeAndTapOpensFile() throws Exception {
        Activity activity = open(1001, 1000, "Audios", "x.mp3", "song.ogg", "v.mp4");
        assertEquals(activity.getString(R.string.view_restore_audios), title(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, list.getChildCount());
        Set<String> rows = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = text(list, i, R.id.tv_name);
            rows.add(name + "|" + text(list, i, R.id.tv_size) + "|" + text(list, i, R.id.tv_type));
            assertEquals(name, tap(list, i));
        }
        // The size text is the byte count followed by "Byte(s)", and the type column is the
        // extension without its dot.
        assertEquals(Set.of("x.mp3|5 Byte(s)|mp3", "song.ogg|8 Byte(s)|ogg"), rows);
    }

    private String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void folderWithoutFilesOfTheTypeOpensNoRecoveryResult() throws Exception {
        // Asking for audios in a folder holding only a video finishes this screen. It then opens
        // the result screen with the no-recovery message and normal_key false.
        Activity activity = open(1001, 1001, "Audios", "v.mp4");
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.no_recovery_found), next.getStringExtra("info"));
        assertFalse(next.getBooleanExtra("normal_key", true));
    }
}
