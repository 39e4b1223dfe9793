/*
 * Runs two database tasks against a DatabaseWrapper whose delegate is a QueryListener. It checks
 * that each task reports its SQL and its argument count, in run order, with ConnectTask reporting
 * the transaction's success.
 */
package app.tasks

import database.QueryListener
import org.junit.Assert.assertEquals
import org.junit.Test

class QueryTasksTest {
    @Test
    fun tasksReportTheirStatementToTheDatabasesListener() {
        val queries = mutableListOf<String>()
        val database = DatabaseWrapper()
        database.delegate = QueryListener { sql, args -> queries.add("$sql ${args.size}") }

        CallbackTask(database, "DELETE FROM pet", 0).run()
        ConnectTask(database, 0).run()

        assertEquals(listOf("DELETE FROM pet 0", "TRANSACTION SUCCESSFUL 0"), queries)
    }
}
