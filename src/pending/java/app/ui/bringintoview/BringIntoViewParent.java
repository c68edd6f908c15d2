/*
 * Declares a Continuation-taking bringIntoView given a Function0, and transformRect, which maps
 * one i_2 to another.
 */
package app.ui.bringintoview;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import n0.i_2;

public interface BringIntoViewParent {
    Object bringIntoView(Function0 function0, Continuation continuation);

    i_2 transformRect(i_2 composeRect);
}
