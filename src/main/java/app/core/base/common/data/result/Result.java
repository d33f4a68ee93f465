/*
 * Holds the outcome of an operation, either a data value or an exception.
 */
package app.core.base.common.data.result;

public class Result<T> {

    public T data;
    public Exception error;

    public Result(T result) {
        this.data = result;
    }

    public Result(Exception error) {
        this.error = error;
    }

}
