/*
 * Marker interface with no methods; CsvWriter keeps one in its handler field.
 */
package app.common.core.export.csv;

public interface LogHandler {}
