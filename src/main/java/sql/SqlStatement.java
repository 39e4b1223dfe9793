package sql;

/**
 * A compiled statement of a {@link SqlDatabase}.
 */
public interface SqlStatement {
}
