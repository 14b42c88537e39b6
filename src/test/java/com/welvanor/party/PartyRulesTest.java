/*
 * Tests, without any screen, the shared rules the screens rely on: the liked-template list in
 * PartyAppPreferences read through PartyGlobals.containsId, the install-date check in
 * PartyGlobals.isOneDayPassed, and PartyZipFileManager.unzip. The liked-list and date checks share
 * the app's preferences within a test, and the unzip test builds its own archive in a temporary
 * folder.
 */
package com.welvanor.party;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.party_utils.PartyZipFileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The rules the screens rest on: liked templates, the one-day check and template unzipping. */
@RunWith(RobolectricTestRunner.class)
public class PartyRulesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void likedVideosAreAddedFoundAndRemovedByValue() {
        // The list starts empty for each test, so id 7 is not found until it is added.
        assertFalse(PartyGlobals.containsId(context, 7));
        PartyAppPreferences.addLikedVideo(context, 7);
        PartyAppPreferences.addLikedVideo(context, 300);
        assertTrue(PartyGlobals.containsId(context, 7));
        // Removal is by value: removing 1, which was never added, leaves [7, 300] unchanged,
        // whereas removal by index 1 would drop 300.
        PartyAppPreferences.removeLikedVideo(context, 1);
        assertEquals(Arrays.asList(7, 300), PartyAppPreferences.getAllLikedVideos(context));
        PartyAppPreferences.removeLikedVideo(context, 7);
        assertFalse(PartyGlobals.containsId(context, 7));
        assertTrue(PartyGlobals.containsId(context, 300));
    }

    @Test
    public void oneDayPassesOnlyAfterACalendarDay() {
        // With no install date stored, a day counts as passed.
        assertTrue(PartyGlobals.isOneDayPassed(context));
        PartyAppPreferences.setInstallDate(context, PartyGlobals.getCurrentDate());
        assertFalse(PartyGlobals.isOneDayPassed(context));
        // 86,400,000 ms is 24 hours, so this is the date string one calendar day back, in the same
        // dd-MM-yyyy form setInstallDate takes.
        String yesterday = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 86_400_000L));
        PartyAppPreferences.setInstallDate(context, yesterday);
        assertTrue(PartyGlobals.isOneDayPassed(context));
    }

    @Test
    public void unzipExtractsEntriesAndRefusesOnesLeavingTheFolderAndThrowsWhenItCannot() throws Exception {
        File zip = tmp.newFile("t.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("t1/"));
            out.putNextEntry(new ZipEntry("t1/data.json"));
            out.write("{}".getBytes());
            // An entry whose name climbs out of the target folder; unzip must not write evil.txt
            // next to the out folder.
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write("x".getBytes());
            // No "t2/" entry before it, as many zip tools write.
            out.putNextEntry(new ZipEntry("t2/photo.png"));
            out.write("p".getBytes());
        }
        File dest = new File(tmp.getRoot(), "out");
        // The destination is passed with a trailing slash and does not exist yet, so unzip must
        // create it as well as t1.
        PartyZipFileManager.unzip(zip.getPath(), dest.getPath() + "/");
        assertArrayEquals("{}".getBytes(), Files.readAllBytes(new File(dest, "t1/data.json").toPath()));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        // photo.png can only be written if unzip creates the t2 folder itself.
        assertArrayEquals("p".getBytes(), Files.readAllBytes(new File(dest, "t2/photo.png").toPath()));
        // A missing archive must raise IOException.
        assertThrows(IOException.class, () -> PartyZipFileManager.unzip(new File(tmp.getRoot(), "missing.zip").getPath(), dest.getPath() + "/"));
    }
}
