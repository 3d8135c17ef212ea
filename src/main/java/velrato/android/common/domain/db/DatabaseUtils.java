package velrato.android.common.domain.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Thin extension of the platform DatabaseUtils that adds helpers for building and changing schemas
 * with plain SQL strings.
 */
public abstract class DatabaseUtils extends android.database.DatabaseUtils {

    public enum PREDICATE {
        AND, OR
    }

    public enum TYPE {
        /**
         * Constant names are written into SQL in lower case through toString, for example TEXT
         * becomes "text".
         */
        INTEGER, REAL, TEXT, BLOB;

        @Override
        public String toString() {
            // Locale.ENGLISH keeps the result fixed whatever the device locale is; a Turkish
            // locale, for example, would change how "INTEGER" is lower-cased.
            return super.toString().toLowerCase(Locale.ENGLISH);
        }
    }

    public enum ORDER {
        ASC, DESC
    }

    public enum CONSTRAINT {
        NOTNULL, AUTOINCREMENT, PRIMARY_KEY, UNIQUE
    }

    /**
     * Names the index tableName + "_idx" + indexNumber, so table "user" with number 2 gives
     * "user_idx2". Columns are joined with commas in the order given.
     */
    public static void createIndex(SQLiteDatabase database, String tableName, int indexNumber, String... columns) {
        StringBuilder statement = new StringBuilder(64);
        // Table and column names are appended as given, without quoting.
        statement.append("create index ").append(tableName).append("_idx").append(indexNumber)
                .append(" on ").append(tableName).append(" (");

        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                statement.append(',');
            }
            statement.append(columns[i]);
        }
        statement.append(')');

        execStatements(database, statement.toString());
    }

    /**
     * The number is the count of existing named indexes on the table, so a table with two such
     * indexes gets suffix 2.
     */
    public static void createNextIndex(SQLiteDatabase database, String tableName, String... columns) {
        String[] indexNames = getIndexNames(database, tableName);
        int indexNumber = indexNames.length;
        createIndex(database, tableName, indexNumber, columns);
    }

    public static void dropTable(SQLiteDatabase database, String tableName) {
        database.execSQL("drop table if exists " + tableName);
    }

    /**
     * Indexes named sqlite_autoindex_ are kept because SQLite creates them itself for PRIMARY KEY
     * and UNIQUE constraints.
     */
    public static void dropIndexes(SQLiteDatabase database, String tableName) {
        String[] indexes = getIndexNames(database, tableName);
        for (int i = 0; i < indexes.length; i++) {
            if (!indexes[i].startsWith("sqlite_autoindex_")) {
                database.execSQL("DROP INDEX IF EXISTS " + indexes[i]);
            }
        }
    }

    /**
     * Tries to execute an SQL statement. If it fails, no exception is thrown.
     *
     * @return true if the statement failed, false if it was executed.
     */
    public static boolean tryExecute(SQLiteDatabase database, String statement) {
        // Any exception is caught, so the caller only learns whether the statement failed and
        // never why.
        boolean failed;
        try {
            database.execSQL(statement);
            failed = false;
        } catch (Exception e) {
            failed = true;
        }
        return failed;
    }

    /**
     * Executes several SQL statements against the db from var args.
     *
     * @param database   the db to execute the statements on.
     * @param statements var args of statements to execute.
     */
    public static void execStatements(SQLiteDatabase database, String... statements) {
        // Statements run in order, one at a time; the first failure throws and the rest do not
        // run.
        for (String statement : statements) {
            database.execSQL(statement);
        }
    }

    public static String[] getIndexNames(SQLiteDatabase database, String tableName) {
        // Rows with a null sql column are SQLite's own automatic indexes, so only indexes created
        // by an explicit statement are returned.
        String selection = "type='index' and tbl_name=? and sql is not null";
        String orderBy = "name";
        String[] columns = new String[]{"name"};
        String[] selectionArgs = new String[]{tableName};
        Cursor cursor = database.query("sqlite_master", columns, selection, selectionArgs, null, null, orderBy);
        // The array is sized from the cursor count, so it is empty when the table has no such
        // indexes.
        String[] names = new String[cursor.getCount()];
        int index = 0;
        while (cursor.moveToNext()) {
            names[index] = cursor.getString(0);
            index++;
        }
        cursor.close();
        return names;
    }


    /**
     * Removes each listed punctuation character wherever it appears; letters, digits, spaces and
     * other characters are left as they are.
     */
    public static String stripSpecialChars(String input) {
        return input.replaceAll("[!@#$%^&*(),.?\":{}|<>']", "");
    }

    public static TableBuilder newTableBuilder(SQLiteDatabase database, String tableName) {
        return new TableBuilder(database, tableName);
    }

    public static class QueryBuilder {
    }

    /**
     * Helper class to create a table. Simplifies creation of a new table.
     */
    public static class TableBuilder {

        public String tableName;
        public String lastColumn;
        public SQLiteDatabase database;
        /**
         * LinkedHashMap keeps columns in insertion order, which is the order they appear in the
         * CREATE TABLE statement.
         */
        public Map<String, String> columns = new LinkedHashMap<>(3);
        public Map<String, CONSTRAINT[]> constraints = new LinkedHashMap<>(3);
        /** The same map, under the name other tables use. */
        public Map<String, CONSTRAINT[]> columnConstraints = constraints;
        /**
         * Each entry holds the columns of one index; its position in the list becomes the index
         * number in execute.
         */
        public List<String[]> indexes = new ArrayList<>(1);

        public TableBuilder(SQLiteDatabase database, String tableName) {
            this.database = database;
            this.tableName = tableName;
        }

        /**
         * Add a column with a specific type.
         *
         * @param name the column's name
         * @param type the column's type
         * @return this table builder
         */
        public TableBuilder addColumn(String name, TYPE type) {
            addColumnWithType(name, type.toString());
            return this;
        }

        /** A column with constraints, as addConstrainedColumn. */
        public TableBuilder addColumn(String name, TYPE type, CONSTRAINT... constraints) {
            return addConstrainedColumn(name, type, constraints);
        }

        /**
         * Adds a column that is constrained, like having a constraint NOT NULL.
         *
         * @param name        the name of the column.
         * @param type        the type of the column.
         * @param constraints the constraints to add.
         * @return this Table builder.
         */
        public TableBuilder addConstrainedColumn(String name, TYPE type, CONSTRAINT... constraints) {
            // Constraints are stored before the column is added, so a duplicate name still
            // replaces the stored constraints before addColumnWithType throws.
            this.constraints.put(name, constraints);
            addColumn(name, type);
            return this;
        }

        /**
         * Adds a column by name and a custom type. The type will be <b>added as one</b> the following statement besides the column name.
         * <br>For instance, when adding "name" with type "text not null", the statement would look like:<br>
         * <b>name text not null</b>.
         *
         * @param name the column's name
         * @param type the column's type
         * @return this table builder
         */
        public TableBuilder addColumnWithType(String name, String type) {
            // Each column name may be added only once; a repeat throws.
            if (columns.containsKey(name)) {
                throw new IllegalArgumentException("Column '" + name + "' already exists");
            }
            columns.put(name, type);
            lastColumn = name;
            return this;
        }

        public TableBuilder addIdColumn() {
            addColumnWithType(BaseColumns._ID, "integer primary key autoincrement");
            return this;
        }

        /**
         * Builds one CREATE TABLE statement from the columns in insertion order, then creates each
         * index numbered 0, 1, 2 and so on.
         */
        public void execute() {
            StringBuilder create = new StringBuilder(128);
            create.append("create table ").append(tableName).append('(');
            // Tracks whether a comma is needed before the next column definition.
            AtomicBoolean first = new AtomicBoolean(true);
            for (Map.Entry<String, String> entry : columns.entrySet()) {
                if (!first.getAndSet(false)) {
                    create.append(',');
                }
                String column = entry.getKey();
                create.append(column).append(' ').append(entry.getValue());
                // Constraint keywords follow the type text in the order they were passed, such as
                // "age integer not null unique".
                if (this.constraints.containsKey(column)) {
                    CONSTRAINT[] constraints = this.constraints.get(column);
                    for (CONSTRAINT constraint : constraints) {
                        switch (constraint) {
                            case NOTNULL:
                                create.append(" not null");
                                break;
                            case PRIMARY_KEY:
                                create.append(" primary key");
                                break;
                            case AUTOINCREMENT:
                                create.append(" autoincrement");
                                break;
                            case UNIQUE:
                                create.append(" unique");
                                break;

                        }
                    }
                }
            }
            create.append(')');
            execStatements(database, create.toString());
            for (int i = 0; i < indexes.size(); i++) {
                createIndex(database, tableName, i, indexes.get(i));
            }

        }

        /**
         * Add an index on the last added column.
         * No timing is imposed on using this method immediately after addingColumn().
         * @return this table builder
         */
        public TableBuilder indexLastColumn() {
            // A column must have been added before calling this; afterwards it indexes whichever
            // column was added last.
            if (lastColumn == null) {
                throw new IllegalArgumentException("indexed() can only be used right after adding a column");
            }
            String[] columns = new String[]{lastColumn};
            for (String columnToIndex : columns) {
                if (indexes.contains(columnToIndex)) {
                    throw new IllegalArgumentException("Index for '" + columnToIndex + "' already exists");
                }
            }
            indexes.add(columns);
            return this;
        }

    }
}
