/*
 * Stand-in for the page-curl renderer's page, not the renderer itself: it holds a texture and a
 * tint colour for each side.
 */
package raltabex.tunt.kienthucvatly;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CurlPage {

    public static final int SIDE_FRONT = 0, SIDE_BACK = 1;

    private final Bitmap[] mTextures = new Bitmap[2];
    private final int[] mColors = {Color.WHITE, Color.WHITE};

    public void setTexture(Bitmap texture, int side) {
        mTextures[side] = texture;
    }

    public Bitmap getTexture(int side) {
        return mTextures[side];
    }

    public void setColor(int color, int side) {
        mColors[side] = color;
    }

    public int getColor(int side) {
        return mColors[side];
    }
}
