/*
 * Declares the coach_client schema through the DatabaseUtils table builder and migrates older
 * tables. onCreate defines every column with its constraints and indexes, then runs the builder.
 * onUpgrade reacts only to oldVersion 1, which rebuilds the table, and oldVersion 10, which adds
 * the user_activation_pending column; any other value leaves the table untouched.
 */
package velrato.android.coaching.domain.db.client

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

class CoachClientTable : DatabaseTable {

    /**
     * The two checks are separate ifs on the same oldVersion, so at most one branch runs for a
     * given call.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 1) {
            // Dropping the table discards every stored client before onCreate builds the current
            // schema, which already includes user_activation_pending.
            DatabaseUtils.dropTable(db, "coach_client")
            onCreate(db)
        }
        if (oldVersion == 10) {
            // Adds the same column that onCreate declares, so upgraded and newly created tables
            // both have it.
            DatabaseUtils.tryExecute(db, "alter table coach_client add column user_activation_pending INTEGER")
        }
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onCreate(db: SQLiteDatabase) {
        val builder = DatabaseUtils.newTableBuilder(db, "coach_client").apply {
            addIdColumn()
            // Each column's constraints are put into columnConstraints under its name before that
            // column's addColumn call.
            columnConstraints["member_id"] = arrayOf(CONSTRAINT.UNIQUE)
            addColumn("member_id", TYPE.INTEGER)
            // indexLastColumn follows the member_id, user_id and club_id columns.
            indexLastColumn()
            addColumn("user_id", TYPE.INTEGER)
            indexLastColumn()
            // club_id must be present; findAllForClub and sumCoachClientsForClub filter on it.
            columnConstraints["club_id"] = arrayOf(CONSTRAINT.NOTNULL)
            addColumn("club_id", TYPE.INTEGER)
            indexLastColumn()

            // length and weight are NOT NULL; saveSelectedToPrefs stores them as floats.
            columnConstraints["length"] = arrayOf(CONSTRAINT.NOTNULL)
            addColumn("length", TYPE.REAL)
            columnConstraints["weight"] = arrayOf(CONSTRAINT.NOTNULL)
            addColumn("weight", TYPE.REAL)

            // firstname and lastname are NOT NULL; saveSelectedToPrefs joins them with a space.
            columnConstraints["firstname"] = arrayOf(CONSTRAINT.NOTNULL)
            addColumn("firstname", TYPE.TEXT)
            columnConstraints["lastname"] = arrayOf(CONSTRAINT.NOTNULL)
            addColumn("lastname", TYPE.TEXT)
            addColumn("email", TYPE.TEXT)
            addColumn("phone_landline", TYPE.TEXT)
            addColumn("phone_mobile", TYPE.TEXT)
            addColumn("birthday", TYPE.TEXT)
            addColumn("street", TYPE.TEXT)
            addColumn("street_extra", TYPE.TEXT)
            addColumn("zip_code", TYPE.TEXT)
            addColumn("city", TYPE.TEXT)
            addColumn("country_code", TYPE.TEXT)
            addColumn("picture", TYPE.TEXT)

            addColumn("gender", TYPE.TEXT)
            // SQLite has no boolean type, so is_pro, user_activation_pending and dirty use INTEGER
            // columns.
            addColumn("is_pro", TYPE.INTEGER)
            addColumn("pro_start", TYPE.INTEGER)
            addColumn("pro_end", TYPE.INTEGER)
            addColumn("language", TYPE.TEXT)
            addColumn("account_number", TYPE.TEXT)
            addColumn("account_holder", TYPE.TEXT)
            addColumn("account_place", TYPE.TEXT)
            addColumn("bic_code", TYPE.TEXT)
            addColumn("last_invite_sent", TYPE.INTEGER)
            addColumn("user_activation_pending", TYPE.INTEGER)
            // This column holds the flag that updateAsClean clears before updating.
            addColumn("dirty", TYPE.INTEGER)
            columnConstraints["modified"] = arrayOf(CONSTRAINT.NOTNULL)
            addColumn("modified", TYPE.INTEGER)
        }
        // The table is created only when execute runs; the apply block above only configures the
        // builder.
        builder.execute()
    }

}
