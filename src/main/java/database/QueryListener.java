package database;

import java.util.List;

/**
 * Told of each SQL statement a logged database runs, with its bind arguments.
 */
public interface QueryListener {
    void onQuery(String sqlQuery, List<Object> bindArgs);
}
