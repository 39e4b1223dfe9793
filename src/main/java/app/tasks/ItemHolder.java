/*
 * SqlStatement carrying only a public, initially null list of items.
 */
package app.tasks;

import sql.SqlStatement;

import java.util.List;

public final class ItemHolder implements SqlStatement {
    public List<Object> items;
}
