/*
 * Adds forwarding of commitContent to the delegate and returns false when there is none;
 * InputConnectionFactory uses it on API 25 through 33.
 */
package app.input.connection;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import V9.l_2;

class ContentConnectionWrapper extends ConnectionWrapper {
    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputConnection connection = getDelegate();
        return connection != null ? connection.commitContent(inputContentInfo, flags, opts) : false;
    }

    public ContentConnectionWrapper(InputConnection connection, l_2 callback) {
        super(connection, callback);
    }
}
