/*
 * Room entity for one stored log record holding level, tag, message, creation time and, when a
 * throwable is given, its printed stack trace. The no-argument constructor leaves every field
 * unset, while the other stamps the record with the current time.
 */
package app.common.logging.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.PrintWriter;
import java.io.StringWriter;

@Entity(tableName = "PersistedLog")
public class PersistedLog {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") public Long id;

    @ColumnInfo(name = "createdMillis") public Long createdMillis;

    @ColumnInfo(name = "level") public int level;

    @ColumnInfo(name = "tag") public String tag;

    @ColumnInfo(name = "message") public String message;

    @ColumnInfo(name = "throwableStacktrace") public String throwableStacktrace;


    public PersistedLog(){

    }

    public PersistedLog(int level, String tag, String message, Throwable throwable){
        this.createdMillis = System.currentTimeMillis();
        this.level = level;
        this.tag = tag;
        this.message = message;

        // The throwable's message goes on a new line after the message, or is used alone when the
        // message is null; if both are null, the message stays null.
        if(message != null && throwable != null){
            this.message = message + "\n" + throwable.getMessage();
        } else if(message != null){
            this.message = message;
        } else if(throwable != null){
            this.message = throwable.getMessage();
        }

        if(throwable != null){
            //Just in case it is lazy
            StackTraceElement[] ste = throwable.getStackTrace();

            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            // printStackTrace writes the full trace, causes included, into the StringWriter.
            throwable.printStackTrace(printWriter);

            printWriter.close();
            this.throwableStacktrace = result.toString();
        }
    }
}
