/*
 * Concrete ModifierLocal built from one Function0, passed to the superclass with null.
 */
package app.ui.modifierlocal;

import kotlin.jvm.functions.Function0;

public final class ModifierLocalValue extends ModifierLocal {
    public ModifierLocalValue(Function0 function0) {
        super(function0, null);
    }
}
