/*
 * Stand-in for xUtils 2's DbUtils: plain, own code written from the app's callers (not the
 * library's source). It stores entity objects in SQLite with android.database.sqlite.
 *
 * Mapping: @Table(name) names the table (else the class's simple name). Every non-static field of
 * the class and its superclasses is a column unless it is @Transient; the column is named by
 * @Column(column) or else by the field. @Unique adds UNIQUE. The int field "id" is the row id,
 * "id" INTEGER PRIMARY KEY AUTOINCREMENT. Field types: String (TEXT), int/Integer, long/Long
 * (INTEGER).
 *
 * Each operation opens the database file, creates the entity's table if it does not exist and
 * closes the file again; nothing stays open between calls. With configAllowTransaction(true),
 * save, update, deleteAll and execNonQuery run inside a transaction.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DbUtils {

    public static class DaoConfig {
        private final Context context;
        private String dbName;
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private interface Work<T> {
        T run(SQLiteDatabase db) throws Exception;
    }

    private final DaoConfig config;
    private boolean allowTransaction;

    private DbUtils(DaoConfig config) {
        this.config = config;
    }

    /**
     * Each call builds a new instance in this stub, whereas xUtils 2 keeps one DbUtils per
     * database name and returns it again.
     */
    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    public void configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
    }

    public void createTableIfNotExist(final Class<?> entityType) throws DbException {
        run(false, db -> {
            createTable(db, entityType);
            return null;
        });
    }

    public <T> List<T> findAll(final Selector selector) throws DbException {
        return run(false, db -> {
            Class<?> type = selector.getEntityType();
            createTable(db, type);
            List<Field> fields = columns(type);
            List<T> result = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + tableName(type) + "\""
                    + selector.getClause(), selector.getArgs())) {
                while (cursor.moveToNext()) {
                    Object entity = newInstance(type);
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(columnName(field));
                        if (index >= 0) {
                            field.set(entity, read(cursor, index, field.getType()));
                        }
                    }
                    @SuppressWarnings("unchecked")
                    T t = (T) entity;
                    result.add(t);
                }
            }
            return result;
        });
    }

    /** Inserts the entity as a new row and sets its id to the new row's id. */
    public void save(final Object entity) throws DbException {
        run(true, db -> {
            Class<?> type = entity.getClass();
            createTable(db, type);
            List<String> names = new ArrayList<>();
            List<Object> values = columnValues(entity, names);
            String marks = String.join(", ", Collections.nCopies(names.size(), "?"));
            String sql = "INSERT INTO \"" + tableName(type) + "\" (" + String.join(", ", names)
                    + ") VALUES (" + marks + ")";
            try (SQLiteStatement statement = statement(db, sql, values)) {
                long rowId = statement.executeInsert();
                if (rowId == -1) {
                    throw new DbException("insert into " + tableName(type) + " failed");
                }
                // Setting the id on the entity after an insert is what xUtils 2 does in
                // saveBindingId; its plain save leaves the id unset.
                idField(type).set(entity, (int) rowId);
            }
            return null;
        });
    }

    /** Writes every column of the entity to the row with the entity's id. */
    public void update(final Object entity) throws DbException {
        run(true, db -> {
            Class<?> type = entity.getClass();
            createTable(db, type);
            List<String> names = new ArrayList<>();
            List<Object> values = columnValues(entity, names);
            values.add(idField(type).get(entity));
            String sql = "UPDATE \"" + tableName(type) + "\" SET " + String.join(" = ?, ", names)
                    + " = ? WHERE \"id\" = ?";
            try (SQLiteStatement statement = statement(db, sql, values)) {
                statement.executeUpdateDelete();
            }
            return null;
        });
    }

    public void deleteAll(final Class<?> entityType) throws DbException {
        run(true, db -> {
            createTable(db, entityType);
            db.execSQL("DELETE FROM \"" + tableName(entityType) + "\"");
            return null;
        });
    }

    public void execNonQuery(final String sql) throws DbException {
        run(true, db -> {
            db.execSQL(sql);
            return null;
        });
    }

    /** Opens the database, runs the work (in a transaction if it writes and they are allowed). */
    private <T> T run(boolean write, Work<T> work) throws DbException {
        SQLiteDatabase db = null;
        try {
            db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
            // On a version change this stub only stores the new version and keeps every table and
            // row. xUtils 2, for an existing database, calls the configured upgrade listener or,
            // with none, drops its tables.
            if (db.getVersion() != config.dbVersion) {
                db.setVersion(config.dbVersion);
            }
            boolean transaction = write && allowTransaction;
            if (transaction) {
                db.beginTransaction();
            }
            try {
                T result = work.run(db);
                if (transaction) {
                    db.setTransactionSuccessful();
                }
                return result;
            } finally {
                if (transaction) {
                    db.endTransaction();
                }
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    private static void createTable(SQLiteDatabase db, Class<?> type) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(tableName(type)).append("\" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "\"" : ", \"").append(columnName(field)).append("\" ");
            if (isId(field)) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else if (field.getType() == String.class) {
                sql.append("TEXT");
            } else if (isInt(field.getType()) || isLong(field.getType())) {
                sql.append("INTEGER");
            } else {
                throw new DbException("unsupported field type: " + field);
            }
            if (field.isAnnotationPresent(Unique.class)) {
                sql.append(" UNIQUE");
            }
        }
        db.execSQL(sql.append(")").toString());
    }

    /** Adds the quoted name of each column but the id to names; returns their values. */
    private static List<Object> columnValues(Object entity, List<String> names)
            throws IllegalAccessException {
        List<Object> values = new ArrayList<>();
        for (Field field : columns(entity.getClass())) {
            if (!isId(field)) {
                names.add("\"" + columnName(field) + "\"");
                values.add(field.get(entity));
            }
        }
        return values;
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        // Without @Table this stub uses the simple class name, whereas xUtils 2 uses the full
        // class name with dots replaced by underscores.
        return table != null ? table.name() : type.getSimpleName();
    }

    /** The mapped fields, superclass fields first, made accessible. */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                        && !field.isAnnotationPresent(Transient.class)) {
                    field.setAccessible(true);
                    own.add(field);
                }
            }
            fields.addAll(0, own);
        }
        return fields;
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.column() : field.getName();
    }

    private static boolean isId(Field field) {
        return field.getName().equals("id");
    }

    private static Field idField(Class<?> type) throws DbException {
        for (Field field : columns(type)) {
            if (isId(field)) {
                return field;
            }
        }
        throw new DbException("no id field in " + type.getName());
    }

    private static boolean isInt(Class<?> type) {
        return type == int.class || type == Integer.class;
    }

    private static boolean isLong(Class<?> type) {
        return type == long.class || type == Long.class;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return type.isPrimitive() ? (isInt(type) ? (Object) 0 : (Object) 0L) : null;
        }
        if (isInt(type)) {
            return cursor.getInt(index);
        }
        if (isLong(type)) {
            return cursor.getLong(index);
        }
        return cursor.getString(index);
    }

    private static SQLiteStatement statement(SQLiteDatabase db, String sql, List<Object> values) {
        SQLiteStatement statement = db.compileStatement(sql);
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
        return statement;
    }

    private static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
