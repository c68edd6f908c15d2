/*
 * Static entry points that forward unchanged to BringIntoViewSupport. The $default variant also
 * passes through the trailing int and Object that Kotlin uses for default arguments.
 */
package app.ui.bringintoview;

import G0.j_2;

import kotlin.coroutines.Continuation;

import n0.i_2;

public abstract class BringIntoViewKt {
    public static final Object bringIntoView(j_2 modifierNode, i_2 composeRect, Continuation continuation) {
        return BringIntoViewSupport.bringIntoView(modifierNode, composeRect, continuation);
    }

    public static Object bringIntoViewDefault$default(j_2 modifierNode, i_2 composeRect, Continuation continuation, int i, Object obj) {
        return BringIntoViewSupport.bringIntoView$default(modifierNode, composeRect, continuation, i, obj);
    }
}
