/*
 * Picks the richest wrapper the running API supports: for example, SDK 30 gets
 * ContentConnectionWrapper, 34 gets HandwritingConnectionWrapper and 24 gets ConnectionWrapper.
 */
package app.input.connection;

import android.os.Build;
import android.view.inputmethod.InputConnection;

import V9.l_2;

public abstract class InputConnectionFactory {
   public static final InputConnectionProxy create(InputConnection connection, l_2 callback) {
      return Build.VERSION.SDK_INT >= 34 ? new HandwritingConnectionWrapper(connection, callback) : (Build.VERSION.SDK_INT >= 25 ? new ContentConnectionWrapper(connection, callback) : new ConnectionWrapper(connection, callback));
   }
}
