package velrato.android.common.domain.db.customhomescreensettings.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Deletes the custom home screen settings of every club.
 */
class DeleteAllCustomHomeScreenSettings : AsyncDatabaseTransaction() {

    override fun performWork(): Int = database.delete("custom_home_screen_settings", null, null)
}
