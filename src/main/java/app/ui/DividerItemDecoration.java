/*
 * Adds a divider drawable after each list row or column. getItemOffsets reserves space for it and
 * onDraw paints it, and both ask hasDivider for each item.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider line between list rows (the theme's android:listDivider), below each row of a vertical
 * list (orientation 1) or after each column of a horizontal one (0); the last row gets one only
 * when asked.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any orientation value other than VERTICAL is treated as horizontal.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Null when the theme sets no listDivider; then no item gets an offset or a divider.
     */
    private final Drawable divider;
    private final int orientation;
    private final boolean dividerAfterLast;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, true);
    }

    public DividerItemDecoration(Context context, int orientation, boolean dividerAfterLast) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.dividerAfterLast = dividerAfterLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        if (divider == null) return false;
        // NO_POSITION means the view has no current adapter position, as during some item changes;
        // such a view gets no divider.
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter the count is 0, so only dividerAfterLast can grant a divider.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: with 5 items and dividerAfterLast false, positions 0 to 3 get a divider and
        // position 4 does not.
        return position != RecyclerView.NO_POSITION && (dividerAfterLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.setEmpty();
        } else if (orientation == VERTICAL) {
            // The space below the row equals the drawable's intrinsic height, so onDraw has room
            // to paint it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            if (orientation == VERTICAL) {
                // Adding the translation keeps the divider attached to a row while the row is
                // animating.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // The line spans the parent's width minus its horizontal padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
