/*
 * Empty generic interface with one type parameter and no methods.
 */
package app.functional;

public interface TypedMarker<T> {}
