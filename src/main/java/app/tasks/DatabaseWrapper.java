/*
 * SqlDatabase holding the listener that the tasks' action 0 calls.
 */
package app.tasks;

import database.QueryListener;
import sql.SqlDatabase;

public final class DatabaseWrapper implements SqlDatabase {
    public QueryListener delegate;
}
