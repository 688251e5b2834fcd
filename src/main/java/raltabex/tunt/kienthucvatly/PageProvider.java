/*
 * Provides CurlView with a page count and with textures for each page. For every page it draws two
 * bitmaps at the requested size: the page_back drawable, and the chapter bitmap at the page index.
 * Each image is scaled to fit while keeping its aspect ratio, then centred on a dark background.
 * updatePage puts the page_back image on the back side and the chapter image on the front side.
 */
package raltabex.tunt.kienthucvatly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class PageProvider implements CurlView.PageProvider {

    int pgCount = 2;
    /**
     * Public and never read inside this class.
     */
    public int mnValue = 0;

    int curPageIndex = 0;
    public ArrayList<Bitmap> chapter_bitmaplist;

    Context context;

    public PageProvider(Context context, int pages, ArrayList<Bitmap> bitmaplist) {
        this.pgCount = pages;
        this.chapter_bitmaplist = bitmaplist;
        this.context = context;
    }

    // Bitmap provider.

    @Override
    public int getPageCount() {
        return pgCount;
    }

    private Bitmap loadBitmap(int width, int height, int index, int faceSide) {

        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff202830);

        // load the bitmap using the index, here the index argument is actually
        // the index of the page.
        Canvas canvas = new Canvas(b);

        System.gc();

        Drawable d;
        if (faceSide == CurlPage.SIDE_FRONT) {
            d = context.getResources().getDrawable(R.drawable.page_back);
        } else {
            // The index must be within chapter_bitmaplist; an out-of-range index throws, and
            // updatePage swallows the exception, so the page is left without textures.
            d = new BitmapDrawable(context.getResources(), chapter_bitmaplist.get(index));
        }

        int margin = 0;
        int xpos = 0, ypos = 0;
        int borderwidth = 0;
        int gray = 0xffc0c0c0;

        Rect bounds = new Rect(margin, margin, width - margin + xpos, height - margin + ypos);

        // Scale the drawable to fit the page while keeping its aspect ratio
        int w = bounds.width() - borderwidth;
        // Fit to width first and then to height if needed: a 1000×1400 area and an 800×1200 image
        // give h = 1500, which is too tall, so h = 1400 and w = 800·1400/1200 = 933. The centring
        // below then adds (1000−933)/2 = 33 to the left edge.
        int h = d.getIntrinsicHeight() * w / d.getIntrinsicWidth();
        if (h > bounds.height() - borderwidth) {
            h = bounds.height() - borderwidth;
            w = d.getIntrinsicWidth() * h / d.getIntrinsicHeight();
        }

        // Because borderwidth is 0, the gray rectangle covers exactly the area the drawable fills,
        // so gray shows only through transparent parts of the image.
        bounds.left += ((bounds.width() - w) / 2) - borderwidth;
        bounds.right = bounds.left + w + borderwidth + borderwidth;
        bounds.top += ((bounds.height() - h) / 2) - borderwidth;
        bounds.bottom = bounds.top + h + borderwidth + borderwidth;

        Paint p = new Paint();
        p.setColor(gray);
        canvas.drawRect(bounds, p);

        bounds.left += borderwidth;
        bounds.right -= borderwidth;
        bounds.top += borderwidth;
        bounds.bottom -= borderwidth;

        d.setBounds(bounds);
        d.draw(canvas);

        return b;
    }

    @Override
    public void updatePage(CurlPage page, int width, int height, int index) {
        try {
            // The labels are crossed on purpose: the image made for SIDE_FRONT goes on the back
            // side, and the chapter image goes on the front side.
            page.setTexture(loadBitmap(width, height, index, CurlPage.SIDE_FRONT), CurlPage.SIDE_BACK);
            page.setTexture(loadBitmap(width, height, index, CurlPage.SIDE_BACK), CurlPage.SIDE_FRONT);

            // Only the last page gets a half-transparent white back.
            if (index == pgCount - 1)
                page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
        } catch (Exception e) {
        }
    }
}
