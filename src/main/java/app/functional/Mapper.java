/*
 * One-argument function contract; its single method makes it usable as a lambda.
 */
package app.functional;

public interface Mapper<T, R> {
    R apply(T value);
}
