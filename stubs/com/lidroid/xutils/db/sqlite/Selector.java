/*
 * Stand-in for xUtils 2's db.sqlite.Selector: plain, own code written from the app's callers (not
 * the library's source). A query on one entity class for DbUtils.findAll: at most one where
 * condition (its value a bind parameter) and one ordering.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String where = "";
    private String[] args = new String[0];
    private String orderBy = "";

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** column op ?, e.g. where("gameId", "=", id); a null value with "=" means IS NULL. */
    public Selector where(String column, String op, Object value) {
        if (value == null) {
            where = " WHERE \"" + column + "\" " + ("=".equals(op) ? "IS NULL" : op + " NULL");
            args = new String[0];
        } else {
            where = " WHERE \"" + column + "\" " + op + " ?";
            args = new String[] {String.valueOf(value)};
        }
        return this;
    }

    /** desc true sorts descending, false ascending. */
    public Selector orderBy(String column, boolean desc) {
        orderBy = " ORDER BY \"" + column + "\" " + (desc ? "DESC" : "ASC");
        return this;
    }

    /** For DbUtils: the class queried. */
    public Class<?> getEntityType() {
        return entityType;
    }

    /** For DbUtils: the WHERE and ORDER BY part that follows "SELECT * FROM table". */
    public String getClause() {
        return where + orderBy;
    }

    /** For DbUtils: the bind arguments of getClause(). */
    public String[] getArgs() {
        return args;
    }
}
