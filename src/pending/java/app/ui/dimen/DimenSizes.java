/*
 * Singleton exposing two float sizes, computed once at class load by a1.h_2.l with 80 and 56 and
 * read through getBigSize and getSmallSize.
 */
package app.ui.dimen;

public final class DimenSizes {

    public static final DimenSizes INSTANCE;

    private static final float bigSize;
    private static final float smallSize;

    private DimenSizes() {
    }

    public final float getBigSize() {
        return bigSize;
    }

    public final float getSmallSize() {
        return smallSize;
    }

    static {
        INSTANCE = new DimenSizes();
        bigSize = a1.h_2.l(80);
        smallSize = a1.h_2.l(56);
    }
}
