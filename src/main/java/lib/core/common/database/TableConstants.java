package lib.core.common.database;

/**
 * Base of the app's table-name constants (TableConstantsBase); it declares none of its own.
 */
public class TableConstants {
}
