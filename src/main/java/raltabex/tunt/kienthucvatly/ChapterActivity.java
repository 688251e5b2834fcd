/*
 * Reads the chosen chapter's stored page images into a list and hands that list to a CurlView
 * through a PageProvider, with a SizeChangedObserver that the view calls on each size change. The
 * list must be filled before the provider is made, because the provider gets the page count as it
 * stands at that moment.
 */
package raltabex.tunt.kienthucvatly;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Shows the stored images of the chapter given in the "Chapter" extra as pages, from the first.
 */
public class ChapterActivity extends Activity {

    CurlView curlView;
    ArrayList<Bitmap> chapter_bitmaplist = new ArrayList<Bitmap>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DownloadImage knows the chapter's file list and reads the stored copies; it is not run.
        DownloadImage storage = new DownloadImage(this, getIntent().getIntExtra("Chapter", MainActivity.FIRST_CHAPTER));
        for (String strFileName : storage.imgNameURLs) {
            Bitmap item = storage.getImageFromInternalStorage(strFileName);
            // A null image is skipped, so the page count can be lower than the number of file
            // names, and it can be zero.
            if (item != null) chapter_bitmaplist.add(item);
        }

        curlView = new CurlView(this);
        curlView.setPageProvider(new PageProvider(this, chapter_bitmaplist.size(), chapter_bitmaplist));
        curlView.setSizeChangedObserver(new SizeChangedObserver(curlView));
        curlView.setCurrentIndex(0);
        setContentView(curlView);
    }
}
