/*
 * Operations a text-input host exposes: starting, stopping and restarting input, keyboard
 * visibility, focused-rect and layout updates that take an OffsetMapper, and pushing value
 * changes.
 */
package app.input.connection;

import V9.l_2;
import n0.i_2;

public interface ConnectionCallbacks {
   void updateLayout(EditorValue value, OffsetMapper offsetMapper, N0.J_2 layout, l_2 callback, i_2 firstRect, i_2 secondRect);

   void startInput(EditorValue value, EditorOptions options, l_2 editCallback, l_2 actionCallback);

   void stopInput();

   void showKeyboard();

   void hideKeyboard();

   void setFocusedRect(i_2 rect);

   void restartInput();

   void updateValue(EditorValue oldValue, EditorValue newValue);
}
