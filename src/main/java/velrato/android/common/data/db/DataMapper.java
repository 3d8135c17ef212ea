package velrato.android.common.data.db;

/**
 * Implemented by all data mappers
 */
public abstract class DataMapper {

    /**
     * DataMapper to implement when an update action is supported
     */
    public interface Update<Entity> {

    }

    /**
     * DataMapper to implement when a delete action is supported
     */
    public interface Delete<Entity> {

    }

    /**
     * DataMapper to implement when an insert action is supported
     */
    public interface Insert<Entity> {

    }

    /**
     * Create the where clause for the given arguments
     */
    public String toWhereClause(String column, Long id) {
        String where;

        // SQL "= NULL" never matches any row, so a null id needs IS NULL.
        if (id == null) {
            where = String.format("%s IS NULL", column);
        } else {
            where = String.format("%s = ?", column);
        }

        return where;
    }

    /**
     * Create the selection args for the given arguments
     */
    public String[] toSelectionArgs(Long id) {
        // Must match toWhereClause: no arguments for IS NULL and one argument for "= ?".
        String[] selectionArgs = new String[0];

        if (id != null) {
            selectionArgs = new String[]{String.valueOf(id)};
        }

        return selectionArgs;
    }

}
