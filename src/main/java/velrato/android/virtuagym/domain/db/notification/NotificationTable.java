/*
 * Defines the SQLite schema of the notification table through the shared TableBuilder helper.
 * onCreate declares each column with its type, attaches the constraints and index requests, then
 * builds everything in a single execute call. onUpgrade has an empty body, so a database version
 * change leaves this table as it was created.
 */
package velrato.android.virtuagym.domain.db.notification;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.domain.db.DatabaseTable;
import velrato.android.common.domain.db.DatabaseUtils;

import org.jetbrains.annotations.NotNull;

public class NotificationTable implements DatabaseTable {
    @Override // velrato.android.common.domain.db.DatabaseTable
    public void onCreate(@NotNull SQLiteDatabase database) {
        DatabaseUtils.TableBuilder table = DatabaseUtils.newTableBuilder(database, "notification");
        DatabaseUtils.TYPE type = DatabaseUtils.TYPE.TEXT;
        // Because the GUID column is both NOT NULL and UNIQUE, SQLite rejects a row without a
        // GUID, and it rejects a second row that repeats an existing GUID instead of storing a
        // duplicate.
        DatabaseUtils.CONSTRAINT[] constraints = {DatabaseUtils.CONSTRAINT.NOTNULL, DatabaseUtils.CONSTRAINT.UNIQUE};
        // The constraints are registered in the builder's map under the exact column name before
        // that column is added, so the key must match the name string passed to addColumn.
        table.constraints.put("push_notification_guid", constraints);
        table.addColumn("push_notification_guid", type);
        table.indexLastColumn();
        table.addColumn("notification_text", DatabaseUtils.TYPE.TEXT);
        table.addColumn("notification_image", DatabaseUtils.TYPE.TEXT);
        table.addColumn("deeplink", DatabaseUtils.TYPE.TEXT);
        table.addColumn("viewed", DatabaseUtils.TYPE.INTEGER);
        table.addColumn("clicked", DatabaseUtils.TYPE.INTEGER);
        table.addColumn("timestamp", DatabaseUtils.TYPE.INTEGER);
        table.indexLastColumn();
        table.addColumn("dirty", DatabaseUtils.TYPE.INTEGER);
        table.indexLastColumn();
        table.addColumn("deleted", DatabaseUtils.TYPE.INTEGER);
        // execute comes last, after every column, constraint and index has been declared on the
        // builder.
        table.execute();
    }

    @Override // velrato.android.common.domain.db.DatabaseTable
    public void onUpgrade(@NotNull SQLiteDatabase database, int version) {
    }
}
