/*
 * Two-argument function contract; with one abstract method it can be a lambda target.
 */
package app.functional;

public interface BiMapper<T1, T2, R> {
    R apply(T1 value1, T2 value2);
}
