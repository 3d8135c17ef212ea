package velrato.android.common.data.contact

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.logging.Logger
import java.io.Serializable
import java.util.Date
import javax.inject.Inject

class ContactRetriever @Inject constructor() {

    @Inject
    lateinit var context: Context

    var contentResolver: ContentResolver? = null

    data class ContactDetails(
            var id: String? = null,
            var firstName: String = "",
            var lastName: String = "",
            var email: String? = null,
            var phoneMobile: String? = null,
            var birthday: Date? = null,
            var streetName: String? = null,
            var zipCode: String? = null,
            var city: String? = null
    ) : Serializable

    /**
     * A null column value comes back as an empty string, so callers never see null here.
     */
    fun getColumnString(cursor: Cursor, columnName: String): String {
        return cursor.getString(cursor.getColumnIndex(columnName)) ?: ""
    }

    /**
     * The id is concatenated into the SQL text, not bound as an argument.
     */
    fun contactIdSelection(contactId: String): String = "contact_id = " + contactId

    // Dumps the cursor content to the log when the flag is set
    fun logCursor(label: String, cursor: Cursor) {
        // The whole cursor is dumped only when dev settings are required, since it holds personal
        // contact data.
        if (VelratoPrefs.appRequiresDevSettings) {
            Logger.d(StringBuilder(label).append(" : ")
                            .append(DatabaseUtils.dumpCursorToString(cursor))
                            .toString())
        }
    }
}
