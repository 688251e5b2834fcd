/*
 * Chooses the page layout whenever the view changes size: two pages with smaller top and bottom
 * margins when wider than tall, otherwise one page with 10% margins on every side. A square view
 * gets one page.
 */
package raltabex.tunt.kienthucvatly;

public class SizeChangedObserver implements CurlView.SizeChangedObserver {

    CurlView mCurlView;

    public SizeChangedObserver(CurlView curlview) {
        this.mCurlView = curlview;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        if (w > h) {
            mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
            mCurlView.setMargins(.1f, .05f, .1f, .05f);
        } else {
            mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
            mCurlView.setMargins(.1f, .1f, .1f, .1f);
        }
    }
}
