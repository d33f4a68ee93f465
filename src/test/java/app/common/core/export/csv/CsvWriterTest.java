/*
 * Checks CsvWriter's output. Each non-null value is quoted and its inner quotes are doubled, so a
 * comma stays inside one field. A null becomes an empty unquoted field, and each line ends with a
 * newline.
 */
package app.common.core.export.csv;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;
import org.junit.Test;

public class CsvWriterTest {

    @Test
    public void quotesValuesEscapesQuotesAndLeavesNullsEmpty() throws Exception {
        StringWriter out = new StringWriter();
        try (CsvWriter writer = new CsvWriter(out)) {
            writer.writeLine(new String[]{"Project", null, "say \"hi\""});
            writer.writeLine(new String[]{"a,b"});
        }
        assertEquals("\"Project\",,\"say \"\"hi\"\"\"\n\"a,b\"\n", out.toString());
    }
}
