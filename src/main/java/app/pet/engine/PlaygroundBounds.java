/*
 * Holds an axis-aligned area in pixels; constructors take explicit edges or derive bottom and
 * right from the display, with top and left 0.
 */
package app.pet.engine;

import android.content.Context;
import android.util.DisplayMetrics;

public class PlaygroundBounds {
    public int top;
    public int bottom;
    public int left;
    public int right;

    /**
     * Argument order is top, bottom, left, right.
     */
    public PlaygroundBounds(int top, int bottom, int left, int right){
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    public PlaygroundBounds(Context context, boolean translucentWindowMode) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // The looked-up id is discarded and does not affect the bounds.
        context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (translucentWindowMode) {
            // Integer halving: a 2400 px tall display gives bottom 1200.
            this.bottom = (int) (displayMetrics.heightPixels / 2 ) ;    // upper half of the screen
        } else {
            this.bottom = (int) (displayMetrics.heightPixels ) ;        // full screen
        }
        this.right = displayMetrics.widthPixels;
        this.top = 0;
        this.left = 0;
    }

    public PlaygroundBounds(Context context, int margin) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The margin argument becomes the bottom edge directly.
        this.bottom = margin;
        this.right  = displayMetrics.widthPixels;
        this.top = 0;
        this.left = 0;
    }

    public PlaygroundBounds(int bottom, int right) {
        this.bottom = bottom;
        this.right = right;
        this.top = 0;
        this.left = 0;
    }
}
