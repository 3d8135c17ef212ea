/*
 * Builds a ContactDetails for the contact at uri by running several content provider queries
 * through the shared ContactRetriever, then emits it with onSuccess. A first query on uri gives
 * the contact id and display name. Only when an id was found do the name, phone, email, postal and
 * birthday queries run, each filtered by retriever.contactIdSelection and closed after its first
 * useful row. All queries write into one details object, so a later query overwrites what an
 * earlier one set. When retriever.contentResolver is null no query runs and the default details
 * are emitted.
 */
package velrato.android.common.data.contact

import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.Data
import velrato.android.logging.Logger
import java.text.SimpleDateFormat
import java.util.Locale
import rx.Single
import rx.SingleSubscriber

class ContactDetailsOnSubscribe<T>(protected val retriever: ContactRetriever, protected val uri: Uri) : Single.OnSubscribe<T> {

    override fun call(t1: SingleSubscriber<in T>) {
        // Emission relies on T being ContactDetails, since this cast lets the details go to
        // onSuccess.
        val subscriber = t1 as SingleSubscriber<ContactRetriever.ContactDetails>
        val details = ContactRetriever.ContactDetails()

        // Initial details
        retriever.contentResolver?.let {
            // A null projection returns all columns; a null cursor throws here through the
            // non-null assertion.
            val cursor = it.query(uri, null, null, null, null)!!
            if (cursor.moveToFirst()) {
                // Id and display name
                details.id = retriever.getColumnString(cursor, Data._ID)
                // The display name goes into firstName so it remains when the structured name
                // query finds no row.
                details.firstName = retriever.getColumnString(cursor, ContactsContract.Contacts.DISPLAY_NAME)
            }
            cursor.close()
        }

        // Contact details
        details.id?.let { id ->
            // First and last name
            retriever.contentResolver?.let {
                // The selection reads like "contact_id = 42  AND mimetype = ? AND ( given IS NOT
                // NULL OR family IS NOT NULL )", with the single argument bound to the structured
                // name item type.
                val cursor = it.query(
                        // URI
                        Data.CONTENT_URI,
                        // Columns
                        arrayOf(StructuredName.GIVEN_NAME, StructuredName.FAMILY_NAME),
                        // Filter
                        StringBuilder(retriever.contactIdSelection(id))
                                .append(' ')
                                .append(" AND " + ContactsContract.Data.MIMETYPE + " = ?")
                                .append(" AND").append(" (")
                                .append(" " + StructuredName.GIVEN_NAME + " IS NOT NULL")
                                .append(" OR ")
                                .append(" " + StructuredName.FAMILY_NAME + " IS NOT NULL").append(" )")
                                .toString(),
                        // Filter value
                        arrayOf(StructuredName.CONTENT_ITEM_TYPE),
                        null
                )!!

                retriever.logCursor("Name", cursor)
                if (cursor.moveToFirst()) {
                    // A row with only a family name still replaces the display name with an empty
                    // firstName, because getColumnString turns null into an empty string.
                    details.firstName = retriever.getColumnString(cursor, StructuredName.GIVEN_NAME)
                    details.lastName = retriever.getColumnString(cursor, StructuredName.FAMILY_NAME)
                }
                cursor.close()
            }

            // Mobile phone - it prevails over the other numbers
            retriever.contentResolver?.let {
                // Only mobile, main and home numbers match; the CASE order ranks mobile 1, main 2,
                // others 3, so a contact with a home and a mobile number yields the mobile row
                // first.
                val cursor = it.query(
                        // URI
                        Phone.CONTENT_URI,
                        // Columns
                        arrayOf(Phone.NUMBER, Phone.TYPE),
                        // Filter
                        StringBuilder(retriever.contactIdSelection(id))
                                .append(' ')
                                .append("AND " + Phone.NUMBER + " IS NOT NULL ")
                                .append("AND ").append("(")
                                .append(Phone.TYPE + " = " + Phone.TYPE_MOBILE + " ")
                                .append("OR ")
                                .append(Phone.TYPE + " = " + Phone.TYPE_MAIN + " ").append("OR ")
                                .append(Phone.TYPE + " = " + Phone.TYPE_HOME + " ")
                                .append(")")
                                .toString(),
                        // Filter value
                        null,
                        // Sort
                        "CASE " + Phone.TYPE + "  WHEN " + Phone.TYPE_MOBILE + " THEN 1 WHEN " + Phone.TYPE_MAIN + " THEN 2 ELSE 3 END, " + Phone.TYPE + " ASC"
                )!!

                retriever.logCursor("Phone", cursor)
                if (cursor.moveToFirst()) {
                    details.phoneMobile = retriever.getColumnString(cursor, Phone.NUMBER)
                }
                cursor.close()
            }

            // Email address
            retriever.contentResolver?.let {
                // Rows are sorted by type code, so the first address has the lowest type value.
                val cursor = it.query(
                        // URI
                        Email.CONTENT_URI,
                        // Columns
                        arrayOf(Email.ADDRESS, Email.TYPE),
                        // Filter
                        retriever.contactIdSelection(id) + " AND " + Email.ADDRESS + " IS NOT NULL",
                        // Filter value
                        null,
                        // Sort
                        Email.TYPE + " ASC"
                )!!

                retriever.logCursor("Email", cursor)
                if (cursor.moveToFirst()) {
                    details.email = retriever.getColumnString(cursor, Email.ADDRESS)
                }
                cursor.close()
            }

            // Postal address
            retriever.contentResolver?.let {
                // Work addresses are excluded, and rows come sorted by type code.
                val cursor = it.query(
                        // URI
                        StructuredPostal.CONTENT_URI,
                        // Columns
                        arrayOf(StructuredPostal.STREET, StructuredPostal.CITY, StructuredPostal.POSTCODE, StructuredPostal.TYPE),
                        // Filter
                        retriever.contactIdSelection(id) + " AND " + StructuredPostal.TYPE + " != " + StructuredPostal.TYPE_WORK,
                        // Filter value
                        null,
                        // Sort
                        StructuredPostal.TYPE + " ASC"
                )!!

                retriever.logCursor("Postal", cursor)
                // A HOME address stops the search, otherwise the last row wins
                while (cursor.moveToNext()) {
                    details.streetName = retriever.getColumnString(cursor, StructuredPostal.STREET)
                    details.city = retriever.getColumnString(cursor, StructuredPostal.CITY)
                    details.zipCode = retriever.getColumnString(cursor, StructuredPostal.POSTCODE)
                    // A null type reads as 0 here, which is not HOME, so such a row never stops
                    // the loop.
                    if (cursor.getInt(cursor.getColumnIndex(StructuredPostal.TYPE)) == StructuredPostal.TYPE_HOME) {
                        break
                    }
                }
                cursor.close()
            }

            // Birthday
            retriever.contentResolver?.let {
                // The single argument binds the mimetype to the event item type, and only birthday
                // events with a start date match.
                val cursor = it.query(
                        // URI
                        Data.CONTENT_URI,
                        // Columns
                        arrayOf(Event.START_DATE),
                        // Filter
                        StringBuilder(retriever.contactIdSelection(id))
                                .append(' ')
                                .append("AND " + ContactsContract.Data.MIMETYPE + " = ? ")
                                .append("AND " + Event.TYPE + " = " + Event.TYPE_BIRTHDAY + " ")
                                .append("AND " + Event.START_DATE + " IS NOT NULL")
                                .toString(),
                        // Filter value
                        arrayOf(Event.CONTENT_ITEM_TYPE),
                        null
                )!!

                retriever.logCursor("Birthday", cursor)
                if (cursor.moveToFirst()) {
                    val birthdayStr = retriever.getColumnString(cursor, Event.START_DATE)
                    // getColumnString turns a null date into an empty string, so this test is what
                    // skips it.
                    if (birthdayStr.isNotEmpty()) {
                        try {
                            // Only text that begins with a year-month-day date like "1990-05-17"
                            // parses; anything else throws, is logged, and birthday stays null.
                            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                            details.birthday = formatter.parse(birthdayStr)
                        } catch (e: Exception) {
                            Logger.logMessage("Import from contact, birthday parse failed for : " + birthdayStr)
                        }

                    }
                }
                cursor.close()
            }
        }

        Logger.d("Contact Details: " + details)
        // onSuccess is the only signal sent here, whether or not any query found data.
        subscriber.onSuccess(details)
    }
}
