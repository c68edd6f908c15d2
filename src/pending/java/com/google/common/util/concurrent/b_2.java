/*
 * Attaches a callback to a d_2 future and hands it the future's outcome. a wraps the future and
 * callback in the nested runnable and passes that, with the executor, to the future's own a
 * method. When the runnable runs, it reads the result through b, which requires the future to be
 * done already.
 */
package com.google.common.util.concurrent;

import support.Checks;
import support.ToStrings;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class b_2 extends c_2 {
    public static void a(d_2 listenableFuture, com.google.common.util.concurrent.a_2 callback, Executor executor) {
        Checks.checkNotNull(callback);
        listenableFuture.a(new a_2(listenableFuture, callback), executor);
    }

    public static Object b(Future future) throws ExecutionException {
        // Fails through Checks.checkState if the future is not yet done; the read itself goes to
        // e_2.a.
        Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return e_2.a(future);
    }

    // Hands the completed future's value or failure to the callback.
    private static final class a_2 implements Runnable {
        final Future a;
        final com.google.common.util.concurrent.a_2 b;

        a_2(Future future, com.google.common.util.concurrent.a_2 callback) {
            this.a = future;
            this.b = callback;
        }

        @Override
        public void run() {
            Future future = this.a;
            Object value;
            try {
                value = b_2.b(future);
            } catch (ExecutionException e) {
                // An ExecutionException is unwrapped, so the callback's b receives the original
                // cause, not the wrapper.
                this.b.b(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                this.b.b(e);
                return;
            }
            // Only a successful read reaches the callback's a.
            this.b.a(value);
        }

        @Override
        public String toString() {
            return ToStrings.toStringHelper(this).addValue(this.b).toString();
        }
    }
}
