/*
 * Converts notifications between JSON models, database cursor rows and ContentValues for writing
 * rows. mapCursor and toContentValues use the same column names, so a row written by one reads
 * back through the other. Flags are stored as 1 or 0 and the time as milliseconds. mapJsonModels
 * converts a list by sending each element through fromJsonModel.
 */
package velrato.android.virtuagym.domain.model.notification

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.domain.api.notification.jsonmodel.NotificationJsonModel
import javax.inject.Inject

class NotificationMapper @Inject constructor() : Mapper.CursorMapper<Any>,
    Mapper.JsonModelMapper<NotificationJsonModel, Notification>,
    Mapper.ContentValuesMapper<Notification> {

    /**
     * Keeps the input order, and an empty list gives an empty list.
     */
    override fun mapJsonModels(jsonModels: List<NotificationJsonModel>): List<Notification> {
        val notifications = ArrayList<Notification>()
        for (i in jsonModels.indices) {
            notifications.add(fromJsonModel(jsonModels[i]))
        }
        return notifications
    }

    /**
     * Declared to return Any, so callers must cast the result to Notification. Every column,
     * including deleted and dirty, is read from whatever row the cursor is currently positioned
     * on.
     */
    override fun mapCursor(cursor: Cursor): Any {
        val id = CursorHelper.getString(cursor,
            "push_notification_guid"
        )

        val notificationText = CursorHelper.getString(cursor,
            "notification_text"
        )

        val notificationImage = CursorHelper.getString(cursor,
            "notification_image"
        )

        val deeplink = CursorHelper.getString(cursor,
            "deeplink"
        )

        val viewed = CursorHelper.getBoolean(cursor,
            "viewed"
        )

        val clicked = CursorHelper.getBoolean(cursor,
            "clicked"
        )

        val deleted = CursorHelper.getBoolean(cursor,
            "deleted"
        )

        val dirty = CursorHelper.getBoolean(cursor,
            "dirty"
        )

        val timestamp = CursorHelper.getTimestamp(cursor,
            "timestamp",
            Timestamp.FACTORY
        )

        return Notification(
            id,
            notificationText,
            notificationImage,
            deeplink,
            viewed,
            clicked,
            deleted,
            dirty,
            timestamp
        )
    }

    /**
     * A notification built from JSON always starts with isDirty false. The viewed, clicked and
     * deleted flags are copied straight from the model.
     */
    override fun fromJsonModel(jsonModel: NotificationJsonModel): Notification {
        return Notification(
            jsonModel.guid,
            jsonModel.text,
            jsonModel.image,
            jsonModel.deeplink,
            jsonModel.viewed,
            jsonModel.clicked,
            jsonModel.deleted,
            isDirty =  false,
            timestamp = Timestamp.FACTORY.create(jsonModel.timestamp)
        )
    }

    /**
     * Writes every field, including the guid, so the result carries a whole row. The timestamp is
     * stored as toMillis(), matching the column that mapCursor reads back with getTimestamp.
     */
    override fun toContentValues(notification: Notification): ContentValues {
        val cv = ContentValues()
        cv.put("push_notification_guid", notification.pushNotificationGuid)
        cv.put("notification_text", notification.notificationText)
        cv.put("notification_image", notification.notificationImage)
        cv.put(
            "deeplink",
            notification.deeplink
        )
        cv.put("viewed", if (notification.isViewed) 1 else 0)
        cv.put("clicked", if (notification.isClicked) 1 else 0)
        cv.put("dirty", if (notification.isDirty) 1 else 0)
        cv.put("timestamp", notification.timestamp.toMillis())
        cv.put("deleted", if (notification.isDeleted) 1 else 0)
        return cv
    }
}
