/*
 * Defines the SQLite schema for cached social updates. onCreate declares the full table through
 * the DatabaseUtils table builder, and onUpgrade adds to existing tables the columns that later
 * schema versions introduced. The companion object holds the table name and every column name as
 * shared constants, so onCreate, onUpgrade and code elsewhere all use the same strings.
 */
package velrato.android.common.domain.db.socialupdate

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class SocialUpdateTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        val table = DatabaseUtils.newTableBuilder(db, tableName)
        table.addIdColumn()
        table.addConstrainedColumn(streamType, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        // Called straight after stream_type and again after update_order, the two columns that are
        // paired with an index request.
        table.indexLastColumn()
        // update_id is UNIQUE, so a second row with the same update id fails on a plain insert and
        // replaces the old row under replace.
        table.addConstrainedColumn(updateId, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(userAvatar, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(userId, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(userDisplayname, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(nrComments, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(nrLikes, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(userLiked, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(timestamp, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addConstrainedColumn(message, DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        // Nullable like every column that onUpgrade adds: SQLite's ADD COLUMN refuses NOT NULL
        // without a non-null default, so making it NOT NULL here would make fresh tables differ
        // from upgraded ones.
        table.addColumn(messageId, DatabaseUtils.TYPE.INTEGER)
        table.addConstrainedColumn(updateOrder, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.indexLastColumn()
        table.addConstrainedColumn(commentsAllowed, DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        table.addColumn(image, DatabaseUtils.TYPE.TEXT)
        table.addColumn(SocialUpdateTable.activityPreviews, DatabaseUtils.TYPE.TEXT)
        table.addColumn(detailTitle, DatabaseUtils.TYPE.TEXT)
        table.addColumn(detailSubtitle, DatabaseUtils.TYPE.TEXT)
        table.addColumn(detailText, DatabaseUtils.TYPE.TEXT)
        table.addColumn(detailImage, DatabaseUtils.TYPE.TEXT)
        table.addColumn(appLink, DatabaseUtils.TYPE.TEXT)
        table.addColumn(highlightedMsgText, DatabaseUtils.TYPE.TEXT)
        table.addColumn(highlightedMsgAppLink, DatabaseUtils.TYPE.TEXT)
        table.addColumn(comment, DatabaseUtils.TYPE.TEXT)
        table.addColumn(commentUserId, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(commentUserAvatar, DatabaseUtils.TYPE.TEXT)
        table.addColumn(commentUserDisplayname, DatabaseUtils.TYPE.TEXT)
        table.addColumn(commentTimestamp, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(derivedFromMessage, DatabaseUtils.TYPE.INTEGER)
        // image_width, image_height and posted_by_employee are the columns onUpgrade adds for old
        // versions 13 and 12; keep the types in both places in step.
        table.addColumn(imageWidth, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(imageHeight, DatabaseUtils.TYPE.INTEGER)
        table.addColumn(postedByEmployee, DatabaseUtils.TYPE.INTEGER)
        table.execute()
    }

    /**
     * Each branch matches one exact old version. A database at version 5 gets nothing here, and
     * one at version 12 gets posted_by_employee but not image_width or image_height.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int) {
        if (oldVersion == 1) {
            // Builds, for example, "alter table socialupdate add column message_id INTEGER".
            DatabaseUtils.tryExecute(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(messageId).append(" INTEGER").toString())
        } else if (oldVersion == 12) {
            DatabaseUtils.tryExecute(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(postedByEmployee).append(" INTEGER").toString())
        } else if (oldVersion == 13) {
            // Two separate statements are needed because SQLite's ALTER TABLE adds only one column
            // per statement.
            DatabaseUtils.tryExecute(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(imageWidth).append(" INTEGER").toString())
            DatabaseUtils.tryExecute(db, StringBuilder("alter table ").append(tableName).append(" add column ").append(imageHeight).append(" INTEGER").toString())
        }
    }

    /**
     * Renaming a value changes the column name only for newly created tables; onUpgrade never
     * renames existing columns, so old databases would keep the old name.
     */
    companion object {

        val tableName = "socialupdate"
        val idColumn = "_id"
        val streamType = "stream_type"
        val updateId = "update_id"
        val userAvatar = "user_avatar"
        val userId = "user_id"
        val userDisplayname = "user_displayname"
        val nrComments = "nr_comments"
        val nrLikes = "nr_likes"
        val userLiked = "user_liked"
        val timestamp = "timestamp"
        val message = "message"
        val messageId = "message_id"
        val updateOrder = "update_order"
        val commentsAllowed = "comments_allowed"
        val image = "image"
        val activityPreviews = "activity_previews"
        val detailTitle = "detail_title"
        val detailSubtitle = "detail_subtitle"
        val detailText = "detail_text"
        val detailImage = "detail_image"
        val appLink = "app_link"
        val highlightedMsgText = "highlighted_msg_text"
        val highlightedMsgAppLink = "highlighted_msg_app_link"
        val comment = "comment"
        val commentUserId = "comment_user_id"
        val commentUserAvatar = "comment_user_avatar"
        val commentUserDisplayname = "comment_user_displayname"
        val commentTimestamp = "comment_timestamp"
        val derivedFromMessage = "derived_from_message"

        /**
         * Columns that onUpgrade adds to tables created before they existed.
         */
        val imageWidth = "image_width"
        val imageHeight = "image_height"
        val postedByEmployee = "posted_by_employee"
    }
}
