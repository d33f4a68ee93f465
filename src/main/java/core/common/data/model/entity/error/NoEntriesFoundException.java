package core.common.data.model.entity.error;

/**
 * The export found no records in the chosen range and projects.
 */
public class NoEntriesFoundException extends RuntimeException {
}
