/*
 * Single-method consumer contract; accept takes a value and returns nothing.
 */
package app.functional;

public interface ValueConsumer<T> {

    void accept(T value);
}
