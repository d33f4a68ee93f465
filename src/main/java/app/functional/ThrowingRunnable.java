/*
 * Runnable-like task contract whose run may throw two checked exceptions.
 */
package app.functional;

import java.util.concurrent.ExecutionException;

public interface ThrowingRunnable {
    /**
     * Callers must catch or declare InterruptedException and ExecutionException.
     */
    void run() throws InterruptedException, ExecutionException;
}
