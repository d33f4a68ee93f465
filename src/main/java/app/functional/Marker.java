/*
 * Empty interface with no methods, so implementing it requires no code.
 */
package app.functional;

public interface Marker {}
