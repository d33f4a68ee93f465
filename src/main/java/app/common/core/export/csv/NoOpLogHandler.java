/*
 * Empty LogHandler implementation that CsvWriter uses as its default handler.
 */
package app.common.core.export.csv;

public class NoOpLogHandler implements LogHandler{}
