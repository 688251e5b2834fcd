/*
 * Stand-in for the page-curl renderer, not the renderer itself: a plain View with no OpenGL and no
 * curl. On a size change it tells the observer, has the provider fill a CurlPage for each page
 * shown (one, or two side by side) in the view less its margins, and draws each page's front
 * texture. A tap on the right half turns to the next page, on the left half to the previous one.
 */
package raltabex.tunt.kienthucvatly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class CurlView extends View {

    public static final int SHOW_ONE_PAGE = 1, SHOW_TWO_PAGES = 2;

    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);
    }

    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    private PageProvider mPageProvider;
    private SizeChangedObserver mSizeChangedObserver;
    private int mViewMode = SHOW_ONE_PAGE;
    private int mCurrentIndex = 0;
    private float[] mMargins = new float[4];
    final ArrayList<CurlPage> mPagesShown = new ArrayList<CurlPage>();

    public CurlView(Context context) {
        super(context);
    }

    public void setPageProvider(PageProvider pageProvider) {
        mPageProvider = pageProvider;
        updatePages();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        mSizeChangedObserver = observer;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        updatePages();
    }

    /** Called by the observer during a size change, which updates the pages right after. */
    public void setViewMode(int viewMode) {
        mViewMode = viewMode;
    }

    /** Each margin is a fraction of the view's width or height. */
    public void setMargins(float left, float top, float right, float bottom) {
        mMargins = new float[] {left, top, right, bottom};
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        if (mSizeChangedObserver != null) mSizeChangedObserver.onSizeChanged(w, h);
        updatePages();
    }

    private void updatePages() {
        mPagesShown.clear();
        if (mPageProvider == null || getWidth() == 0 || getHeight() == 0) return;
        int pageWidth = Math.round(getWidth() * (1 - mMargins[0] - mMargins[2])) / mViewMode;
        int pageHeight = Math.round(getHeight() * (1 - mMargins[1] - mMargins[3]));
        for (int index = mCurrentIndex; index < mCurrentIndex + mViewMode && index < mPageProvider.getPageCount(); index++) {
            CurlPage page = new CurlPage();
            mPageProvider.updatePage(page, pageWidth, pageHeight, index);
            mPagesShown.add(page);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mPagesShown.size(); i++) {
            Bitmap texture = mPagesShown.get(i).getTexture(CurlPage.SIDE_FRONT);
            if (texture != null) canvas.drawBitmap(texture, getWidth() * mMargins[0] + i * texture.getWidth(), getHeight() * mMargins[1], null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mPageProvider != null) {
            int index = event.getX() > getWidth() / 2 ? mCurrentIndex + 1 : mCurrentIndex - 1;
            if (index >= 0 && index < mPageProvider.getPageCount()) setCurrentIndex(index);
        }
        return true;
    }
}
