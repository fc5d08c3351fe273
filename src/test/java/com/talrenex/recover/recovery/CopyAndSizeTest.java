/*
 * Checks AppUtils.copyFile, copyAndScan and formatSize against real files in a JUnit temporary
 * folder. copyFile creates one missing parent directory but throws IOException when two levels are
 * missing; with false as the last argument it refuses an existing target, and it rejects a
 * directory source, a missing source and a directory target. formatSize turns a byte count into
 * 1024-based units with digit grouping and up to two decimals.
 */
package com.talrenex.recover.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.talrenex.recover.Screens;
import com.talrenex.recover.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CopyAndSizeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyFileCopiesIntoANewParentAndRefusesBadSourcesAndTargets() throws Exception {
        File src = tmp.newFile("a.mp4");
        Files.write(src.toPath(), new byte[] {1, 2, 3});
        File dst = new File(tmp.getRoot(), "out/a.mp4");
        assertTrue(AppUtils.copyFile(src, dst, false));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(dst.toPath()));

        // The target now exists, so a second copy throws and leaves the earlier bytes in place.
        Files.write(src.toPath(), new byte[] {9});
        assertThrows(IllegalStateException.class, () -> AppUtils.copyFile(src, dst, false));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(dst.toPath()));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.copyFile(tmp.getRoot(), new File(tmp.getRoot(), "x"), false));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.copyFile(src, tmp.getRoot(), true));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.copyFile(new File(tmp.getRoot(), "none.mp4"), new File(tmp.getRoot(), "y"), false));
        File deep = new File(tmp.getRoot(), "p/q/a.mp4");
        assertThrows(IOException.class, () -> AppUtils.copyFile(src, deep, false));
        // For the same deep target copyAndScan returns false instead of throwing, and leaves no
        // parent directory behind.
        assertFalse(AppUtils.copyAndScan(Screens.app(), src, deep, true));
        assertFalse(deep.getParentFile().exists());
    }

    @Test
    public void formatSizeUsesBinaryUnitsWithUpToTwoDecimals() {
        assertEquals("0 Byte(s)", AppUtils.formatSize(0));
        assertEquals("1,023 Byte(s)", AppUtils.formatSize(1023));
        assertEquals("1 KB", AppUtils.formatSize(1024));
        // 20000 / 1024 = 19.53125, shown as 19.53.
        assertEquals("19.53 KB", AppUtils.formatSize(20000));
        assertEquals("1.5 MB", AppUtils.formatSize(1536 * 1024));
        assertEquals("2 GB", AppUtils.formatSize(2L << 30));
        // One byte under 1 TB is 1023.999… GB, which rounds to 1,024 GB instead of moving up to
        // TB.
        assertEquals("1,024 GB", AppUtils.formatSize((1L << 40) - 1));
        // 13 << 38 bytes is 13 / 4 = 3.25 TB.
        assertEquals("3.25 TB", AppUtils.formatSize(13L << 38));
    }
}
