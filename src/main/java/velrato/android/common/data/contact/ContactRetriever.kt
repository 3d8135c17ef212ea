/*
 * Reads a picked contact from the Android contacts provider and provides the helpers that
 * ContactDetailsOnSubscribe calls for its own queries. The resolver comes from the optional
 * contentResolver field or, in retrieveContactDetails, from the injected context.
 * retrieveContactDetails finds the contact id, then makes a single pass over all data rows of that
 * contact and sorts each into ContactDetails by mimetype. Rows arrive in provider order, which
 * decides which value wins.
 */
package velrato.android.common.data.contact

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import java.text.SimpleDateFormat
import java.util.Locale
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.logging.Logger
import java.io.Serializable
import java.util.Date
import javax.inject.Inject

class ContactRetriever @Inject constructor() {

    @Inject
    lateinit var context: Context

    /**
     * When set, it is used instead of the context's resolver; ContactDetailsOnSubscribe skips
     * every query while it is null.
     */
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
     * Null values come back as an empty string, so callers test for emptiness rather than null.
     */
    fun getColumnString(cursor: Cursor, columnName: String): String {
        return cursor.getString(cursor.getColumnIndex(columnName)) ?: ""
    }

    /**
     * The id is concatenated as is, so "42" gives "contact_id = 42".
     */
    fun contactIdSelection(contactId: String): String = "contact_id = " + contactId

    /**
     * Name, email, phone (a mobile number preferred), birthday and postal address of a contact
     * picked from the contacts app; fields the contact lacks stay empty.
     */
    fun retrieveContactDetails(contactUri: Uri): ContactDetails {
        val resolver = contentResolver ?: context.contentResolver
        val details = ContactDetails()
        // use closes the cursor; a null cursor or no row returns details with every field at its
        // default.
        val id = resolver.query(contactUri, arrayOf(ContactsContract.Contacts._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: return details
        details.id = id
        resolver.query(ContactsContract.Data.CONTENT_URI, null, "${ContactsContract.Data.CONTACT_ID} = ?", arrayOf(id), null)?.use { cursor ->
            logCursor("Contact data", cursor)
            while (cursor.moveToNext()) {
                when (getColumnString(cursor, ContactsContract.Data.MIMETYPE)) {
                    StructuredName.CONTENT_ITEM_TYPE -> {
                        details.firstName = getColumnString(cursor, StructuredName.GIVEN_NAME)
                        details.lastName = getColumnString(cursor, StructuredName.FAMILY_NAME)
                    }
                    Email.CONTENT_ITEM_TYPE -> if (details.email == null) details.email = getColumnString(cursor, Email.ADDRESS)
                    // Type is compared as text because getColumnString returns strings. The first
                    // number is taken, then any mobile row replaces it: home then mobile gives
                    // mobile, and mobile then home keeps mobile.
                    Phone.CONTENT_ITEM_TYPE -> if (details.phoneMobile == null || getColumnString(cursor, Phone.TYPE) == Phone.TYPE_MOBILE.toString()) {
                        details.phoneMobile = getColumnString(cursor, Phone.NUMBER)
                    }
                    // A date that fails to parse sets birthday to null, and a later birthday row
                    // can still overwrite it.
                    Event.CONTENT_ITEM_TYPE -> if (getColumnString(cursor, Event.TYPE) == Event.TYPE_BIRTHDAY.toString()) {
                        details.birthday = try {
                            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(getColumnString(cursor, Event.START_DATE))
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // Each postal row overwrites the previous one whatever its type, so the last
                    // row wins.
                    StructuredPostal.CONTENT_ITEM_TYPE -> {
                        details.streetName = getColumnString(cursor, StructuredPostal.STREET)
                        details.zipCode = getColumnString(cursor, StructuredPostal.POSTCODE)
                        details.city = getColumnString(cursor, StructuredPostal.CITY)
                    }
                }
            }
        }
        return details
    }

    // Dumps the cursor content to the log when the flag is set
    fun logCursor(label: String, cursor: Cursor) {
        // dumpCursorToString restores the cursor position, so callers can still call moveToFirst
        // or moveToNext afterwards.
        if (VelratoPrefs.appRequiresDevSettings) {
            Logger.d(StringBuilder(label).append(" : ")
                            .append(DatabaseUtils.dumpCursorToString(cursor))
                            .toString())
        }
    }
}
