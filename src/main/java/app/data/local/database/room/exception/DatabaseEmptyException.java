/*
 * Unchecked exception for an empty database, so callers need not declare or catch it.
 */
package app.data.local.database.room.exception;

public class DatabaseEmptyException extends RuntimeException {
    public DatabaseEmptyException() {
        super("Database is empty.");
    }
}
