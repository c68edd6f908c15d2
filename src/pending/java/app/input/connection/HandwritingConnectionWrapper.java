/*
 * Topmost wrapper, chosen by InputConnectionFactory on API 34 and later. On top of content commits
 * and code-point deletion, it forwards both the preview and the execution of handwriting gestures
 * to the current delegate.
 */
package app.input.connection;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.PreviewableHandwritingGesture;

import V9.l_2;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

class HandwritingConnectionWrapper extends ContentConnectionWrapper {
    public HandwritingConnectionWrapper(InputConnection connection, l_2 context) {
        super(connection, context);
    }

    @Override
    public final boolean previewHandwritingGesture(PreviewableHandwritingGesture gesture, CancellationSignal cancellationSignal) {
        InputConnection connection = getDelegate();
        return connection != null ? connection.previewHandwritingGesture(gesture, cancellationSignal) : false;
    }

    /**
     * With no delegate the gesture is dropped and the consumer is never called, so a caller
     * waiting on a result code receives none.
     */
    @Override
    public final void performHandwritingGesture(HandwritingGesture gesture, Executor executor, IntConsumer consumer) {
        InputConnection connection = getDelegate();
        if (connection != null) {
            connection.performHandwritingGesture(gesture, executor, consumer);
        }
    }
}
