/*
 * Single Continuation-taking scroll call given coordinates and a Function0 whose result callers
 * cast to i_2.
 */
package app.ui.bringintoview;

import E0.s_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface BringIntoViewScroller {
    Object scrollIntoView(s_2 coordinates, Function0 function0, Continuation continuation);
}
