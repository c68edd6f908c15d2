// Stand-in for L4Digital FastScroll's FastScrollRecyclerView (io.github.l4digital:fastscroll, not
// served here): a plain RecyclerView that keeps the adapter's section indexer and names the section
// of the first visible row. No drag handle or bubble is drawn.
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {
    private FastScroller.SectionIndexer sectionIndexer;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in a vertical LinearLayoutManager, replacing any layoutManager that RecyclerView's
        // constructor has just read from the XML attributes.
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        sectionIndexer = adapter instanceof FastScroller.SectionIndexer ? (FastScroller.SectionIndexer) adapter : null;
    }

    public void setSectionIndexer(FastScroller.SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    /** The section text of the first visible row, or "" without an indexer or rows. */
    public CharSequence getCurrentSectionText() {
        if (sectionIndexer == null || getChildCount() == 0) {
            return "";
        }
        int position = getChildAdapterPosition(getChildAt(0));
        return position == NO_POSITION ? "" : sectionIndexer.getSectionText(position);
    }
}
