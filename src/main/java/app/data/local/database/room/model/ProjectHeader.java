package app.data.local.database.room.model;

import java.util.Objects;

/**
 * Header row of the project list: the completed value of the group that follows it.
 */
public class ProjectHeader {
    public Boolean completed;

    /**
     * Headers are equal when their completed values are, both null included. An instance of a
     * subclass never equals one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ProjectHeader.class != o.getClass()) return false;
        return Objects.equals(completed, ((ProjectHeader) o).completed);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(completed);
    }
}
