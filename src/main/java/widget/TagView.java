/*
 * Builds its look entirely in code. One GradientDrawable, kept as a field, is the background, so
 * setColor can recolour it in place rather than replacing it.
 */
package widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Small rounded label of an ad list row (AdListItem.inflateTags): a coloured background with a
 * one-line label.
 */
public class TagView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public TagView(Context context) {
        super(context);
        // Corner radius and padding are in dp scaled by density: at density 2 the corners are 8 px
        // and the padding 12 px across, 4 px up and down. Text size is in sp.
        float density = getResources().getDisplayMetrics().density;
        background.setCornerRadius(4 * density);
        setBackground(background);
        int padH = (int) (6 * density);
        int padV = (int) (2 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public void setColor(int color) {
        background.setColor(color);
        // Requests a redraw so the new colour shows.
        invalidate();
    }

    public void setLabel(String label) {
        setText(label);
    }

    public void setLabelColor(int color) {
        setTextColor(color);
    }

    /**
     * Slideshow tags stand out with a bold label.
     */
    public void applySlideshowStyle() {
        // Keeps the current typeface family and only adds bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
