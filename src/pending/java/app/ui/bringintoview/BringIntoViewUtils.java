/*
 * Adapts a modifier node to BringIntoViewScroller by asking its View to show a rectangle on
 * screen. i_2 values are converted to android.graphics.Rect on the way.
 */
package app.ui.bringintoview;

import E0.s_2;
import E0.t_2;

import G0.j_2;
import G0.l_2;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import n0.i_2;

public abstract class BringIntoViewUtils {
    public static final Rect toAndroidRect(i_2 composeRect) {
        return toRect(composeRect);
    }

    public static final BringIntoViewScroller scrollerFor(final j_2 modifierNode) {
        return new BringIntoViewScroller() {
            @Override
            public final Object scrollIntoView(s_2 coordinates, Function0 function0, Continuation continuation) {
                View view = l_2.a(modifierNode);
                long position = t_2.e(coordinates);
                i_2 composeRect = (i_2) function0.invoke();
                i_2 translated = composeRect != null ? composeRect.t(position) : null;
                if (translated != null) {
                    view.requestRectangleOnScreen(BringIntoViewUtils.toAndroidRect(translated), false);
                }
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * Casts i(), l(), j() and e() to int and passes them as left, top, right and bottom.
     */
    private static final Rect toRect(i_2 composeRect) {
        return new Rect((int) composeRect.i(), (int) composeRect.l(), (int) composeRect.j(), (int) composeRect.e());
    }
}
