package sql;

/**
 * A database whose statements can be logged.
 */
public interface SqlDatabase {
}
