/*
 * Robolectric tests of ChapterActivity, run on the plain-View CurlView, which keeps its pages in
 * mPagesShown. The setup writes chapter 4's images as red PNGs into the app's files folder, starts
 * the activity with that chapter and lays the view out. The tests then check which stored file
 * each front texture came from, where the fitted image and its frame fall, how taps move between
 * pages, the back tint, and the two-page landscape layout.
 */
package raltabex.tunt.kienthucvatly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chapter 4's three images, 50x100 each, are stored; the view is 400x400. */
@RunWith(RobolectricTestRunner.class)
public class ChapterActivityTest {

    /**
     * Makes parent folders before opening the file; DownloadImageTest also calls this to fill the
     * host's folder.
     */
    static void savePng(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private CurlView curlView;

    @Before
    public void openChapter4() throws Exception {
        for (String name : ConstantDefinition.imgNameURLs_Chuong4) {
            savePng(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), Color.RED);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("Chapter", 4);
        curlView = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get().curlView;
        // Laying out gives the view a size, which calls the size observer and fills the shown
        // pages; before this the view holds no pages.
        curlView.layout(0, 0, 400, 400);
    }

    /** The legacy canvas draws rectangles as pixels and records a drawn bitmap by its file. */
    private Bitmap assertShows(int page, String fileName) {
        Bitmap front = curlView.mPagesShown.get(page).getTexture(CurlPage.SIDE_FRONT);
        assertTrue(shadowOf(front).getDescription().endsWith("/" + fileName));
        return front;
    }

    private void tap(float x) {
        // Only ACTION_UP turns a page; y is mid-height, and x alone picks which half of the
        // 400-wide view is tapped.
        curlView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 200, 0));
    }

    private int backColor() {
        return curlView.mPagesShown.get(0).getColor(CurlPage.SIDE_BACK);
    }

    @Test
    public void firstPageShowsFirstImageFittedAndCentred() {
        // A square view counts as portrait: one page.
        assertEquals(1, curlView.mPagesShown.size());
        Bitmap page = assertShows(0, "chuong4_1.png");
        // 10% margins leave a 320x320 page; 50x100 fitted to it is 160x320, from x=80 to x=240:
        // its gray frame on the dark background.
        assertEquals(0xff202830, page.getPixel(79, 160));
        assertEquals(0xffc0c0c0, page.getPixel(80, 160));
        assertEquals(0xffc0c0c0, page.getPixel(239, 160));
        assertEquals(0xff202830, page.getPixel(240, 160));
    }

    @Test
    public void tapsTurnPagesAndOnlyTheLastBackIsTinted() {
        // x=300 is right of the middle at 200, so this goes forward to the second image; x=100
        // goes back.
        tap(300);
        assertShows(0, "chuong4_2.png");
        assertEquals(Color.WHITE, backColor());
        tap(100);
        assertShows(0, "chuong4_1.png");
        tap(300);
        tap(300);
        assertShows(0, "chuong4_3.png");
        // Only on the last page is the back colour changed, to white at alpha 127.
        assertEquals(Color.argb(127, 255, 255, 255), backColor());
    }

    @Test
    public void landscapeShowsTwoPages() {
        // A size wider than tall is expected to switch the view to two pages side by side.
        curlView.layout(0, 0, 800, 400);

        assertEquals(2, curlView.mPagesShown.size());
        assertShows(0, "chuong4_1.png");
        // 800x400 less margins of 10% at the sides and 5% at top and bottom: two 320x360 pages.
        Bitmap second = assertShows(1, "chuong4_2.png");
        assertEquals(320, second.getWidth());
        assertEquals(360, second.getHeight());
    }
}
