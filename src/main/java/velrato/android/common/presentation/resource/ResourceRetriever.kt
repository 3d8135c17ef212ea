/*
 * Interface that puts Android resource lookups (drawables, booleans, colors, strings, string and
 * typed arrays, plurals and formatted strings) behind methods that an implementation answers.
 * getDrawable, getStringArray and the two-argument getQuantityString are default methods that
 * forward to the abstract getDrawable2, getStringArray2 and getQuantityString2. An implementation
 * therefore supplies only those "2" variants. The vararg getQuantityString skips the variants and
 * formats through getResources() directly.
 */
package velrato.android.common.presentation.resource

import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

interface ResourceRetriever {
    fun getDrawable2(resId: Int): Drawable

    fun getDrawable(resId: Int): Drawable = getDrawable2(resId)

    fun getStringArray(resId: Int): Array<String> = getStringArray2(resId)

    /**
     * A call with only resId and amount resolves to this overload rather than the vararg one, so
     * its result depends on how the implementation writes getQuantityString2.
     */
    fun getQuantityString(resId: Int, amount: Int): String = getQuantityString2(resId, amount)

    /** Plural string formatted with the given arguments, like Resources.getQuantityString. */
    fun getQuantityString(resId: Int, amount: Int, vararg formatArgs: Any?): String =
        getResources().getQuantityString(resId, amount, *formatArgs)

    fun getBoolean(booleanResId: Int): Boolean

    fun getStringArray2(resId: Int): Array<String>

    fun getTypedArray(resId: Int): TypedArray

    fun getColor(colorResId: Int): Int

    fun getString(stringResId: Int): String

    fun getQuantityString2(resId: Int, amount: Int): String

    /**
     * values is one format argument; the implementation decides how it is used.
     */
    fun getQuantityStringWithValues(
        resId: Int,
        quantity: Int,
        values: Any?,
    ): String

    fun getQuantityStringWithArgs(
        resId: Int,
        quantity: Int,
        arg0: Int,
        args: Any?,
    ): String

    fun getQuantityStringFormatted(
        resId: Int,
        quantity: Int,
        arg0: Int,
    ): String

    fun getResources(): Resources

    /**
     * The formatted getters differ in how they treat a null String param, which depends on how the
     * implementation formats it.
     */
    fun getFormattedString(resId: Int, param: String?): String

    fun getFormattedIntPair(resId: Int, param1: Int, param2: Int): String

    fun getFormattedStringPair(resId: Int, param1: String?, param2: String?): String

    fun getFormattedStringTriple(
        resId: Int,
        param1: String?,
        param2: String?,
        param3: String?,
    ): String

    fun getFormattedInt(resId: Int, param: Int): String
    fun getFormattedLong(resId: Int, param: Long): String
}
