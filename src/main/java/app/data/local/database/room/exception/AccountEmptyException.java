/*
 * Unchecked exception that signals an empty account and carries a fixed message.
 */
package app.data.local.database.room.exception;

public class AccountEmptyException extends RuntimeException {
    public AccountEmptyException() {
        super("Account is empty.");
    }
}
