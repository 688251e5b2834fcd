/*
 * startHostWith writes the first few of chapter 3's images into a subfolder named for a density,
 * starts the DownloadHost server on a free loopback port and routes the app's HTTP to it as a
 * proxy. chooseChapter3 taps the row and waits for the progress dialog to close. Each test then
 * checks the stored files, the progress, the failure toast, and whether ChapterActivity starts for
 * chapter 3 only after a further second.
 */
package raltabex.tunt.kienthucvatly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import host.DownloadHost;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Chapter 3 is chosen in MainActivity; the download host stand-in serves a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadImageTest {

    static final String[] FILES = ConstantDefinition.imgNameURLs_Chuong3;

    @Rule
    public TemporaryFolder hostFolder = new TemporaryFolder();
    private HttpServer host;
    private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private File filesDir = activity.getFilesDir();
    private ProgressDialog dialog;

    private void startHostWith(String density, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Only the first count names are written, so a count of 2 leaves the third file
            // missing on the host.
            ChapterActivityTest.savePng(new File(hostFolder.getRoot(), density + "/" + FILES[i]), 0xff336699);
        }
        host = DownloadHost.start(0, hostFolder.getRoot());
        // Plain HTTP requests from the app go through this proxy, so they reach the local server
        // whatever host name they use.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
    }

    @After
    public void stopHost() {
        if (host != null) host.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Chooses chapter 3 and waits until the download ends and its dialog is dismissed. */
    private void chooseChapter3() {
        // As on a device; Robolectric's legacy graphics otherwise makes up a bitmap for a missing file.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Row 1 is chapter 3, because the rows start at chapter 2.
        shadowOf((android.widget.ListView) activity.findViewById(R.id.lv_Chuong)).performItemClick(1);
        dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Polls for up to 2000 rounds of 10 ms, about 20 seconds, letting real time pass and
        // running posted main-looper work each round so the dismissal can reach the dialog.
        for (int i = 0; i < 2000 && dialog.isShowing(); i++) {
            LockSupport.parkNanos(10_000_000);
            ShadowLooper.idleMainLooper();
        }
    }

    private Intent startedAfterOneSecond() {
        // Moves the paused main looper's clock on by one second, so a start posted with that delay
        // can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertChapter3Opened() {
        Intent started = startedAfterOneSecond();
        assertEquals(ChapterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("Chapter", 0));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void servedImagesAreSavedAndTheChapterOpensOneSecondLater() throws Exception {
        startHostWith("xhdpi", 3);

        chooseChapter3();

        for (String name : FILES) assertTrue(name, new File(filesDir, name).isFile());
        assertEquals(3, dialog.getProgress());
        // Nothing has started yet when the dialog closes; the start comes only after the extra
        // second.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertChapter3Opened();
    }

    @Test
    public void oneImageMissingOnTheHostShowsTheToastAndOpensNothing() throws Exception {
        startHostWith("mdpi", 2);

        chooseChapter3();

        assertNull(startedAfterOneSecond());
        assertEquals("Tải dữ liệu thất bại, vui lòng thử lại!", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(filesDir, FILES[1]).isFile());
        assertFalse(new File(filesDir, FILES[2]).isFile());
    }

    @Test
    public void storedImagesOpenTheChapterWithNoHost() throws Exception {
        // No host is started and no proxy is set, so the chapter must open from the stored copies
        // alone.
        for (String name : FILES) ChapterActivityTest.savePng(new File(filesDir, name), 0xff336699);

        chooseChapter3();

        assertChapter3Opened();
    }
}
