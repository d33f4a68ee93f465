/*
 * Room result row that pairs a header with a project from one query. Header columns carry the
 * header_ prefix so they don't clash with the unprefixed project columns.
 */
package app.data.local.database.room.model;

import androidx.room.Embedded;

import java.util.Objects;

public class ProjectHeaderRow {
    @Embedded(prefix = "header_")
    public ProjectHeader header;

    @Embedded
    public ProjectModel project;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a ProjectHeaderRow.
        if (o == null || ProjectHeaderRow.class != o.getClass()) return false;
        ProjectHeaderRow that = (ProjectHeaderRow) o;
        return Objects.equals(project, that.project) && Objects.equals(header, that.header);
    }

    @Override
    public int hashCode() {
        return Objects.hash(project, header);
    }
}
