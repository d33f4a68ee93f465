/*
 * Checked exception carrying only a message.
 */
package app.base.billing.exception;

public class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }
}
