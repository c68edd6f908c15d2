// Stand-in for L4Digital FastScroll's FastScroller (io.github.l4digital:fastscroll, not served here):
// only its section indexer contract, which adapters implement to name the section at a position.
package com.l4digital.fastscroll;

public final class FastScroller {
    private FastScroller() {
    }

    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }
}
