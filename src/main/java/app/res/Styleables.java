/*
 * Exposes generated styleable arrays as plain constants for views that read their attributes in
 * code.
 */
package app.res;

import com.oblera.hasznaltauto.R;

/**
 * Styleable attribute arrays that views read in code.
 */
public final class Styleables {

    /** The ContactView styleable (copyText, icon, linking, divider, subtitle, title). */
    public static final int[] CONTACT_VIEW = R.styleable.ContactView;

    /**
     * Holds constants only, so it is never instantiated.
     */
    private Styleables() {
    }
}
