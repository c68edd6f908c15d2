/*
 * Base wrapper variant that forwards code-point deletion and handler lookup to the current
 * delegate, answering false or null when there is no delegate. It closes an input by calling
 * closeConnection on that input; InputConnectionFactory uses it below API 25.
 */
package app.input.connection;

import android.os.Handler;
import android.view.inputmethod.InputConnection;

import V9.l_2;

class ConnectionWrapper extends BaseConnectionWrapper {
    @Override
    protected final void closeInput(InputConnection input) {
        input.closeConnection();
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int before, int after) {
        InputConnection connection = getDelegate();
        return connection != null ? connection.deleteSurroundingTextInCodePoints(before, after) : false;
    }

    @Override
    public final Handler getHandler() {
        InputConnection connection = getDelegate();
        return connection != null ? connection.getHandler() : null;
    }

    public ConnectionWrapper(InputConnection connection, l_2 callback) {
        super(connection, callback);
    }
}
