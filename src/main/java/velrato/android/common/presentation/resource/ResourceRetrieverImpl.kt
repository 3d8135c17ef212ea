/*
 * Implements ResourceRetriever by reading every value from the Resources of the Context passed in.
 * getResources returns context.resources on each call, so changes to that context's configuration
 * show up in later lookups. The formatted helpers use two paths. getFormattedIntPair passes its
 * arguments to Resources.getString, which formats with the resources' configured locale. The
 * others fetch the raw string and call format with Locale.ENGLISH, so numbers come out in English
 * style whatever the device locale is.
 */
package velrato.android.common.presentation.resource

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

import java.util.Locale

class ResourceRetrieverImpl(private val context: Context) : ResourceRetriever {

    override fun getDrawable2(resId: Int): Drawable =
        getResources().getDrawable(resId)

    override fun getBoolean(booleanResId: Int): Boolean =
        getResources().getBoolean(booleanResId)

    override fun getStringArray2(resId: Int): Array<String> =
        getResources().getStringArray(resId)

    /**
     * obtainTypedArray returns a TypedArray that the caller must recycle once it has read the
     * values.
     */
    override fun getTypedArray(resId: Int): TypedArray =
        getResources().obtainTypedArray(resId)

    override fun getColor(colorResId: Int): Int =
        getResources().getColor(colorResId)

    override fun getString(stringResId: Int): String =
        getResources().getString(stringResId)

    /**
     * amount picks the plural form and is also the only format argument. For example, amount 3
     * against "%d items" gives "3 items".
     */
    override fun getQuantityString2(resId: Int, amount: Int): String =
        getResources().getQuantityString(resId, amount, amount)

    /**
     * Kotlin passes values to the Java varargs as a single element. An array given here therefore
     * fills only the first placeholder and is not spread across several.
     */
    override fun getQuantityStringWithValues(
        resId: Int,
        quantity: Int,
        values: Any?,
    ): String =
        getResources().getQuantityString(resId, quantity, values)

    /**
     * Format arguments are supplied in the order arg0, then args. args is one element even if it
     * is an array.
     */
    override fun getQuantityStringWithArgs(
        resId: Int,
        quantity: Int,
        arg0: Int,
        args: Any?,
    ): String =
        getResources().getQuantityString(resId, quantity, arg0, args)

    override fun getQuantityStringFormatted(
        resId: Int,
        quantity: Int,
        arg0: Int,
    ): String =
        getResources().getQuantityString(resId, quantity, arg0)

    /**
     * Formats with Locale.ENGLISH. A null param becomes the text "null" under %s.
     */
    override fun getFormattedString(resId: Int, param: String?): String =
        getResources().getString(resId).format(Locale.ENGLISH, param)

    /**
     * Unlike its siblings, this formats through Resources.getString, so it uses the resources'
     * locale rather than Locale.ENGLISH.
     */
    override fun getFormattedIntPair(resId: Int, param1: Int, param2: Int): String =
        getResources().getString(resId, param1, param2)

    override fun getFormattedStringPair(
        resId: Int,
        param1: String?,
        param2: String?,
    ): String =
        getResources().getString(resId).format(Locale.ENGLISH, param1, param2)

    override fun getFormattedStringTriple(
        resId: Int,
        param1: String?,
        param2: String?,
        param3: String?,
    ): String =
        getResources().getString(resId).format(Locale.ENGLISH, param1, param2, param3)

    override fun getFormattedInt(resId: Int, param: Int): String =
        getResources().getString(resId).format(Locale.ENGLISH, param)

    override fun getFormattedLong(resId: Int, param: Long): String =
        getResources().getString(resId).format(Locale.ENGLISH, param)

    /**
     * Read fresh on each call; it is not cached in a field.
     */
    override fun getResources(): Resources =
        context.resources
}
