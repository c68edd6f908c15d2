// Stand-in for PhotoView's tap listener (com.github.chrisbanes:PhotoView, not served here).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's position relative to the view, from 0 to 1. */
    void onPhotoTap(ImageView view, float x, float y);
}
