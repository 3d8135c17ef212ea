/*
 * Holds one notification's guid, text, image, deeplink and time. Only the viewed, clicked and
 * dirty flags can change after creation.
 */
package velrato.android.virtuagym.domain.model.notification

import velrato.android.common.data.unit.Timestamp

class Notification(
    val pushNotificationGuid: String,
    val notificationText: String,
    val notificationImage: String,
    val deeplink: String,
    var isViewed: Boolean,
    var isClicked: Boolean,
    val isDeleted: Boolean,
    var isDirty: Boolean,
    val timestamp: Timestamp)
