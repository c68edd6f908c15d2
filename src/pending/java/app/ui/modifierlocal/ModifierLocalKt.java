/*
 * modifierLocalOf wraps the given Function0 in a new ModifierLocalValue.
 */
package app.ui.modifierlocal;

import kotlin.jvm.functions.Function0;

public abstract class ModifierLocalKt {
    public static final ModifierLocalValue modifierLocalOf(Function0 function0) {
        return new ModifierLocalValue(function0);
    }
}
