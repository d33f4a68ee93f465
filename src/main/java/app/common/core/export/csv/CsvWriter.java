package app.common.core.export.csv;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes a CSV to a {@link Writer}.
 */
public class CsvWriter implements Closeable {
    public final Writer writer;
    public final PrintWriter printWriter;

    public final char delimiter;

    public final char quote;
    public LogHandler handler = new NoOpLogHandler();

    public final char escape;
    public final String newline;

    /**
     * Constructs a new {@code CsvWriter} using the writer,
     * with a default delimiter, quote and escape character, and a newline of {@code \n}
     *
     * @param writer    the writer to wrap to allow CSV writing to a file/stream
     */
    public CsvWriter(Writer writer) {
        this(writer, ',');
    }

    /**
     * Constructs a new {@code CsvWriter} using the writer and delimiter,
     * with a default quote and escape character, and a newline of {@code \n}
     *
     * @param writer    the writer to wrap to allow CSV writing to a file/stream
     * @param delimiter char to use as data separator
     */
    public CsvWriter(Writer writer, char delimiter) {
        this(writer, delimiter, '\"');
    }

    /**
     * Constructs a new {@code CsvWriter} using the writer, delimiter and quote,
     * with a default  escape character, and a newline of {@code \n}
     *
     * @param writer    the writer to wrap to allow CSV writing to a file/stream
     * @param delimiter char to use as data separator
     * @param quote     char to use as a value delimiter for data containing {@code delimiter}
     */
    public CsvWriter(Writer writer, char delimiter, char quote) {
        this(writer, delimiter, quote, '\"');
    }

    /**
     * Constructs a new {@code CsvWriter} using the writer, delimiter, quote and escape character,
     * with a newline of {@code \n}
     *
     * @param writer    the writer to wrap to allow CSV writing to a file/stream
     * @param delimiter char to use as data separator
     * @param quote     char to use as a value delimiter for data containing {@code delimiter}
     * @param escape    char used inside a value to escape characters equal to {@code quote} or {@code escape}
     */
    public CsvWriter(Writer writer, char delimiter, char quote, char escape) {
        this(writer, delimiter, quote, escape, "\n");
    }

    /**
     * Constructs a new {@code CsvWriter} using the writer, delimiter, quote, escape character and newline character
     * <p/>
     * This is the base constructor with others as convenience wrappers
     *
     * @param writer    the writer to wrap to allow CSV writing to a file/stream
     * @param delimiter char to use as data separator
     * @param quote     char to use as a value delimiter for data containing {@code delimiter}
     * @param escape    char used inside a value to escape characters equal to {@code quote} or {@code escape}
     * @param newline   string of characters to use as newline
     */
    public CsvWriter(Writer writer, char delimiter, char quote, char escape, String newline) {
        this.writer = writer;
        this.printWriter = new PrintWriter(writer);
        this.delimiter = delimiter;
        this.quote = quote;
        this.escape = escape;
        this.newline = newline;
    }


    @Override
    public void close() throws IOException {
        flush();
        printWriter.close();;
        writer.close();
    }

    /**
     * Flushes the {@link PrintWriter}.
     */
    public void flush() {
        printWriter.flush();
    }

    /**
     * Writes an array of values followed by the {@code newline} character.
     * <p>
     * If a quote character has been supplied during construction all non-null values will
     * be wrapped in quotes and escaped as necessary. Null values are written as empty
     * fields without quotes.
     *
     * @param nextLine line represented as an array of strings array to write
     * @see #newline
     */
    public void writeLine(String[] nextLine) {

        if (nextLine == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(128); // initial size of longer lines
        for (int i = 0; i < nextLine.length; i++) {
            if (i != 0) {
                sb.append(delimiter);
            }

            String nextElement = nextLine[i];
            if (nextElement == null) {
                continue;
            }

            if (quote != '\u0000') {
                sb.append(quote);
            }

            if (needsQuoting(nextElement)) {
                nextElement = escapeValue(nextElement).toString();
            }

            sb.append(nextElement);

            if (quote != '\u0000') {
                sb.append(quote);
            }
        }

        sb.append(newline);
        printWriter.write(sb.toString());
    }

    /**
     * Checks if a value contains a quote or escape character and so needs escaping
     * @param value - Value to check
     * @return true if escaping is needed, false if not
     */
    public final boolean needsQuoting(String value) {
        return value.indexOf(quote) != -1 || value.indexOf(escape) != -1;
    }

    /**
     * Prefixes every quote and escape character in the value with the escape character
     * @param value - Value to escape
     * @return StringBuilder with escaped chars
     */
    public StringBuilder escapeValue(String value) {
        StringBuilder sb = new StringBuilder(128);
        for (int j = 0; j < value.length(); j++) {
            char nextChar = value.charAt(j);
            if (escape != '\u0000' && nextChar == quote) {
                sb.append(escape);
                sb.append(nextChar);
            } else if (escape != '\u0000' && nextChar == escape) {
                sb.append(escape);
                sb.append(nextChar);
            } else {
                sb.append(nextChar);
            }
        }

        return sb;
    }

}
