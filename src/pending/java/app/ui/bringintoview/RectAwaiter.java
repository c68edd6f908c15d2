/*
 * Single Continuation-taking awaitRect call that receives one i_2 value.
 */
package app.ui.bringintoview;

import kotlin.coroutines.Continuation;

import n0.i_2;

public interface RectAwaiter {
    Object awaitRect(i_2 composeRect, Continuation continuation);
}
