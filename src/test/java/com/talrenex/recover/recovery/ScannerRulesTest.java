/*
 * Checks which files the video and audio scanners report and how they group them, by writing files
 * with set sizes and times and running a scan through a recording callback. scan starts a scan,
 * waits for the "done" event and returns the names reported on the main thread, and describe turns
 * the scanner's folder list into text. Each scan test first sets the scanner cancelled, so it
 * scans afresh instead of reusing an earlier result. The third test holds the scanner's background
 * work in a queue to control when a scan runs and what a later call sees.
 */
package com.talrenex.recover.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.talrenex.recover.Screens;
import com.talrenex.recover.listener.StatusCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ScannerRulesTest {

    @Test
    public void videoScanKeepsLowerCaseMp4And3gpOver10KiBGroupedByFolderNameOldestFirst() throws Exception {
        // Size 10241 is one byte over 10 KiB and is kept, while small.mp4 at exactly 10240 is
        // dropped. DCIM/Camera and Download/Camera both land in one folder named Camera.
        put("DCIM/Camera/new.mp4", 10241, 3000);
        put("Download/Camera/old.3gp", 20000, 1000);
        put("Movies/mid.mp4", 20000, 2000);
        // The dot folder and the folder holding a .nomedia file are still scanned. UPPER.MP4 and
        // song.mp3 are dropped.
        put("Movies/.hidden/h.mp4", 20000, 4000);
        put("Movies/nomedia/.nomedia", 0, 1);
        put("Movies/nomedia/n.3gp", 20000, 5000);
        put("Movies/small.mp4", 10240, 1);
        put("Movies/UPPER.MP4", 20000, 1);
        put("Movies/song.mp3", 20000, 1);
        FileScanner scanner = FileScanner.getInstance();
        scanner.setCancelled(true);
        List<String> found = scan(scanner::startScan);
        // Sorted because the order of the found events is not asserted.
        Collections.sort(found);
        assertEquals("[h.mp4, mid.mp4, n.3gp, new.mp4, old.3gp]", found.toString());
        // Within a folder, files run from oldest to newest modified time, so old.3gp at 1000 s
        // comes before new.mp4 at 3000 s.
        assertEquals("Camera[old.3gp, new.mp4] Movies[mid.mp4] .hidden[h.mp4] nomedia[n.3gp]",
                describe(scanner.getFolders()));
    }

    @Test
    public void audioScanKeepsItsSevenLowerCaseExtensionsOver10KiBGroupedOldestFirst() throws Exception {
        String[] names = {"a.wav", "b.mp3", "c.raw", "d.aac", "e.amr", "f.mid", "g.ogg"};
        for (int i = 0; i < names.length; i++) {
            // Even indexes go to Music and odd ones to Recordings, and each later name is 1000 s
            // older. Music therefore lists g (3000), e, c, a (9000), and Recordings lists f, d, b.
            put((i % 2 == 0 ? "Music/" : "Recordings/") + names[i], 20000, 9000 - i * 1000);
        }
        // Dropped files: one of exactly 10240 bytes, an upper-case extension, a video extension
        // and an extension outside the seven.
        put("Music/small.mp3", 10240, 1);
        put("Music/LOUD.MP3", 20000, 1);
        put("Music/clip.mp4", 20000, 1);
        put("Music/x.flac", 20000, 1);
        RecoveryScanner scanner = RecoveryScanner.getInstance();
        scanner.setCancelled(true);
        assertEquals(7, scan(scanner::startScan).size());
        assertEquals("Music[g.ogg, e.amr, c.raw, a.wav] Recordings[f.mid, d.aac, b.mp3]",
                describe(scanner.getFolders()));
    }

    @Test
    public void aCallDuringAScanWaitsForItAndACancelledScanIsRedoneAfreshThenCached() throws Exception {
        put("Media/a.mp4", 20000, 1000);
        put("Media/a.mp3", 20000, 1000);
        FileScanner video = FileScanner.getInstance();
        RecoveryScanner audio = RecoveryScanner.getInstance();
        cancelThenCache(video::startScan, video::setCancelled, video.getFolders(), ".3gp");
        cancelThenCache(audio::startScan, audio::setCancelled, audio.getFolders(), ".wav");
    }

    /**
     * Two scans are queued on a held executor. The first is cancelled by the second setCancelled,
     * so when run it reports only done and leaves no folders. The second runs after b is written
     * and finds both files. A start made while that scan is still queued gets only done and queues
     * nothing. With the executor restored, a further start reuses the cached result: it reports no
     * names, and c is absent from the one folder of two files.
     */
    private void cancelThenCache(Consumer<StatusCallback> start, Consumer<Boolean> setCancelled,
            List<RecoveryFolder> folders, String ext) throws Exception {
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        List<String> cancelled = new ArrayList<>();
        List<String> afresh = new ArrayList<>();
        List<String> during = new ArrayList<>();
        setCancelled.accept(true);
        start.accept(record(cancelled));
        setCancelled.accept(true);
        start.accept(record(afresh));
        put("Media/b" + ext, 20000, 2000);
        // Runs the first scan, which was cancelled after it was queued.
        queued.remove(0).run();
        Screens.idle();
        assertEquals("[done]", cancelled.toString());
        assertEquals(0, folders.size());
        start.accept(record(during));
        queued.remove(0).run();
        Screens.idle();
        assertTrue(queued.isEmpty());
        // Two names, a and b with the scanner's extension, plus done.
        assertEquals(3, afresh.size());
        assertEquals("[done]", during.toString());
        ShadowPausedAsyncTask.overrideExecutor(null);
        put("Media/c" + ext, 20000, 3000);
        assertEquals(0, scan(start).size());
        assertEquals(1, folders.size());
        assertEquals(2, folders.get(0).getFiles().size());
    }

    /** Records each found name, marked when it comes off the main thread, then "done". */
    static StatusCallback record(List<String> events) {
        return new StatusCallback() {
            @Override
            public void onSuccess() {
                events.add("done");
            }

            @Override
            public void onFileFound(String name) {
                // A name reported off the main thread is stored as a marker, so scan can fail on
                // it.
                events.add(Looper.myLooper() == Looper.getMainLooper() ? name : "off the main thread");
            }
        };
    }

    static List<String> scan(Consumer<StatusCallback> start) throws Exception {
        // Synchronized because the callback may add events from a thread other than the one
        // polling.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        start.accept(record(events));
        Screens.waitFor(() -> events.contains("done"));
        List<String> found = new ArrayList<>(events);
        // done must be the last event, after every found name.
        assertEquals("done", found.remove(found.size() - 1));
        assertFalse(found.contains("off the main thread"));
        return found;
    }

    private static String describe(List<RecoveryFolder> folders) {
        StringBuilder text = new StringBuilder();
        for (RecoveryFolder folder : folders) {
            List<String> names = new ArrayList<>();
            for (File file : folder.getFiles()) names.add(file.getName());
            // Gives text such as "Camera[old.3gp, new.mp4]", with one space between folders.
            text.append(text.length() == 0 ? "" : " ").append(folder.getName()).append(names);
        }
        return text.toString();
    }

    private static void put(String path, int size, long modified) throws Exception {
        // The time is given in seconds and stored in milliseconds; the assert fails if the time
        // could not be set.
        assertTrue(Screens.put(path, size).setLastModified(modified * 1000));
    }
}
