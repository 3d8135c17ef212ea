/*
 * Collects small top-level helpers that other code calls to build strings and StringBuilders,
 * write SharedPreferences, read Cursor columns, assemble SqlQueryBuilder queries, register Bouncy
 * Castle algorithm mappings, do integer and float arithmetic, and wrap Rx Singles. Many helpers
 * take a message string that goes to a Kotlin or Dagger null check, which throws with that text
 * when the checked value is null. Helpers that take a StringBuilder append to it in place, so the
 * caller's builder keeps the added text after the call. Several then return the builder's
 * toString(), and the registering variants return a fresh builder for the caller's next key. The
 * CommonUtils object at the end exposes a subset as @JvmStatic methods, with extension receivers
 * turned into first parameters.
 */
package app.db.sql

import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.common.domain.db.foodplan.FoodPlanRepository
import rx.internal.util.ScalarSynchronousSingle
import android.animation.AnimatorSet
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.renderscript.Allocation
import androidx.renderscript.Element

import com.belvevia.certificatetransparency.ViewRxDataHelpers
import com.fasterxml.jackson.core.JsonGenerator
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.util.Optional

import dagger.internal.Preconditions

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageLoaderBuilder
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity

import io.reactivex.exceptions.MissingBackpressureException

import java.io.IOException
import java.lang.reflect.Type
import java.math.BigInteger
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.digests.MD4Digest
import org.bouncycastle.crypto.digests.MD5Digest
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.crypto.digests.RIPEMD320Digest
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.reactivestreams.Subscriber

import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers

/**
 * Appends the table name and then columnDefinitionString to the caller's builder in place and
 * returns nothing; a null definition appends the text "null", as StringBuilder.append does for a
 * null String.
 */
fun ActivityTable.Companion.appendActivityTableColumn(builder: StringBuilder, columnDefinitionString: String?) {
    builder.append(ActivityTable.TABLE_NAME).append(columnDefinitionString)
}


/**
 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
 * read right after this call sees the new value but the disk write may not have finished.
 */
fun SharedPreferences.putLongPreference(label: String?, long: Long) { edit().putLong(label, long).apply() }

/**
 * capacity only sizes the builder's first buffer and never limits the result; null parts append as
 * "null", so ("a", null) gives "anull".
 */
fun buildTwoStrings(capacity: Int, first: String?, second: String?): String =
    StringBuilder(capacity).append(first).append(second).toString()

/**
 * Arrays.copyOf trims args to count or pads with nulls when count is larger; for example args
 * ["a", "b", "c"], count 2 and format "%s-%s" give "a-b". A negative count throws
 * NegativeArraySizeException, and a null locale formats with no localization applied.
 */
fun formatWithLocale(args: Array<Any?>, count: Int, locale: Locale?, format: String, message: String): String {
    val formatted = String.format(locale, format, *Arrays.copyOf(args, count))
    Intrinsics.checkNotNullExpressionValue(formatted, message)
    return formatted
}

/**
 * Per the SharedPreferences contract, a null string value acts like remove(label) for that key
 * rather than storing a null.
 */
fun SharedPreferences.putStringPreference(label: String?, string: String?) { edit().putString(label, string).apply() }

/**
 * Same steps as buildTwoStrings with third appended last; ("a", "b", "c") gives "abc".
 */
fun buildThreeStrings(capacity: Int, first: String?, second: String?, third: String?): String =
    StringBuilder(capacity).append(first).append(second).append(third).toString()

/**
 * Starts a builder with default capacity whose content is the receiver, so 'x' gives a builder
 * holding "x" that the caller keeps appending to.
 */
fun Char.newBuilderWithChar() = StringBuilder().append(this)

/**
 * Written with apply(), so the value is visible in memory at once and reaches disk later.
 */
fun SharedPreferences.putBooleanPreference(label: String?, boolean: Boolean) { edit().putBoolean(label, boolean).apply() }

/**
 * Four parts in argument order, each null part becoming "null".
 */
fun buildFourStrings(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): String =
    StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString()

/**
 * Returns the builder itself rather than its text, so the caller can keep appending before calling
 * toString().
 */
fun newBuilderWithFourStrings(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder =
    StringBuilder(capacity).append(first).append(second).append(third).append(fourth)

/**
 * findViewById searches view and its descendants; if viewId is not found the null check throws
 * with message, otherwise the child is passed to ViewRxDataHelpers.gone.
 */
fun findRequiredView(view: View, viewId: Int, message: String) {
    val childView = view.findViewById<View>(viewId)
    Intrinsics.checkNotNullExpressionValue(childView, message)
    ViewRxDataHelpers.gone(childView)
}

/**
 * Integer.toHexString treats the value as unsigned, lowercase, without leading zeros: 255 appends
 * "ff" and -1 appends "ffffffff". The returned text includes whatever the builder already held.
 */
fun appendHexString(value: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(value))
    return builder.toString()
}

/**
 * Null-checks view under message, then returns a new empty StringBuilder for the caller to fill.
 */
fun newBuilderForTextView(view: TextView, message: String): StringBuilder {
    Intrinsics.checkNotNullExpressionValue(view, message)
    return StringBuilder()
}

/**
 * Mirror of findRequiredView that passes the found child to ViewRxDataHelpers.visible instead of
 * gone.
 */
fun findRequiredChildView(view: View, viewId: Int, message: String) {
    val childView = view.findViewById<View>(viewId)
    Intrinsics.checkNotNullExpressionValue(childView, message)
    ViewRxDataHelpers.visible(childView)
}

/**
 * Evaluated as (first * second) + third + fourth with silent Int wraparound on overflow; (3, 4, 5,
 * 6) gives 23.
 */
fun multiplyAndAddInts(first: Int, second: Int, third: Int, fourth: Int): Int = first * second + third + fourth

/**
 * A null string starts the builder with the text "null".
 */
fun newBuilderWithString(string: String?): StringBuilder = StringBuilder().append(string)


/**
 * Resources.getString throws Resources.NotFoundException for an id with no string resource.
 */
fun getActivityString(activity: Activity, stringResId: Int, message: String): String {
    val string = activity.resources.getString(stringResId)
    Intrinsics.checkNotNullExpressionValue(string, message)
    return string
}

/**
 * ("ab", '!') gives a builder holding "ab!".
 */
fun newBuilderWithStringChar(string: String?, char: Char): StringBuilder = StringBuilder().append(string).append(char)

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when columnTag is not in the result set; a
 * SQL NULL makes getString return null, which the check turns into an exception carrying message.
 * Being inline, the body is copied into each caller.
 */
inline fun android.database.Cursor.getColumnString(columnTag: String, message: String): String {
    val string = this.getString(getColumnIndexOrThrow(columnTag))
    Intrinsics.checkNotNullExpressionValue(string, message)
    return string
}

/**
 * ("id=", 5, ";") gives a builder holding "id=5;".
 */
fun newBuilderWithStringIntString(string: String?, int: Int, string2: String?) = StringBuilder().append(string).append(int).append(string2)

/**
 * Calls addCondition and then whereEquals on the receiver, changing it in place; nothing is
 * returned, so the caller goes on with the same builder.
 */
fun SqlQueryBuilder.applyColumnAndLimit(columns: String?, condition: String?, limit: Int) {
    addCondition(columns, condition)
    whereEquals(limit)
}

/**
 * Null-checks the receiver under injectedName, then resolves the string through the view's
 * resources; an unknown id throws Resources.NotFoundException.
 */
inline fun android.view.View.getViewResourceString(injectedName: String, stringResId: Int, stringFormatted: String): String {
    Intrinsics.checkNotNullExpressionValue(this, injectedName)
    val string = resources.getString(stringResId)
    Intrinsics.checkNotNullExpressionValue(string, stringFormatted)
    return string
}

/**
 * Sums the three ints with wraparound, rotates left by shift, then adds addend; rotateLeft uses
 * only the low five bits of shift, so 33 acts as 1. For example a sum of 1 with shift 4 and addend
 * 2 gives 18.
 */
fun calculateRipemd160Hash(first: Int, second: Int, third: Int, digest: RIPEMD160Digest, shift: Int, addend: Int): Int =
    Integer.rotateLeft(first + second + third, shift) + addend

/**
 * Same order as applyColumnAndLimit: addCondition first, then whereEquals on the receiver.
 */
fun SqlQueryBuilder.applyColumnAndBoxedLimit(columns: String?, condition: String?, limit: Int) {
    addCondition(columns, condition)
    // Passed boxed so the object overload is used.
    whereEquals(limit as Int?)
}

/**
 * toString copies the field's current characters, so later edits in the EditText do not change the
 * returned String.
 */
fun getEditTextString(text: EditText, message: String): String {
    Intrinsics.checkNotNullExpressionValue(text, message)
    return text.text.toString()
}

/**
 * ("n=", 42L, ";") gives a builder holding "n=42;".
 */
fun newBuilderWithStringLongString(string: String?, long: Long, string2: String?) = StringBuilder().append(string).append(long).append(string2)

/**
 * BigInteger.mod always returns a value in [0, divisor), unlike %, so value -7 with divisor 3
 * gives 2. A zero or negative divisor throws ArithmeticException, and toInt keeps only the low 32
 * bits when the divisor exceeds the Int range.
 */
fun modToInt(divisor: Long, value: BigInteger): Int = value.mod(BigInteger.valueOf(divisor)).toInt()


/**
 * ("a", "b") gives a builder holding "ab", left open for more appends.
 */
fun newBuilderWithTwoStrings(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

/**
 * Long-limit form of applyColumnAndLimit, again calling addCondition before whereEquals.
 */
fun SqlQueryBuilder.applyColumnAndLongLimit(columns: String?, condition: String?, limit: Long) {
    addCondition(columns, condition)
    whereEquals(limit)
}

/**
 * The retrieved string is appended in place, and the returned text includes anything the caller
 * had already put in builder.
 */
fun appendResourceString(retriever: ResourceRetriever, stringResId: Int, builder: StringBuilder): String {
    builder.append(retriever.getString(stringResId))
    return builder.toString()
}

/**
 * Three parts in order; null parts become "null".
 */
fun newBuilderWithThreeStrings(first: String?, second: String?, third: String?): StringBuilder =
    StringBuilder().append(first).append(second).append(third)

/**
 * Calls addCondition on the receiver, null-checks the separate checked builder with message, then
 * calls whereNotNull on the receiver; checked itself is only inspected.
 */
fun SqlQueryBuilder.applyAndBuild(columns: String?, condition: String?, checked: SqlQueryBuilder, message: String) {
    addCondition(columns, condition)
    Intrinsics.checkNotNullExpressionValue(checked, message)
    whereNotNull()
}

/**
 * Same lookup as getActivityString, typed for ScheduleEventDetailActivity; an unknown id throws
 * Resources.NotFoundException.
 */
fun getScheduleStringResource(activity: ScheduleEventDetailActivity, id: Int, message: String): String {
    val string = activity.resources.getString(id)
    Intrinsics.checkNotNullExpressionValue(string, message)
    return string
}

/**
 * marker is appended through its toString, and a null marker as "null".
 */
fun newBuilderWithTypeMarker(string: String?, marker: SimpleTypeMarker?, string2: String?): StringBuilder =
    StringBuilder().append(string).append(marker).append(string2)

/**
 * Same steps as applyAndBuild but ends with whereNull instead of whereNotNull.
 */
fun SqlQueryBuilder.applyAndBuildAlternate(columns: String?, condition: String?, checked: SqlQueryBuilder, message: String) {
    addCondition(columns, condition)
    Intrinsics.checkNotNullExpressionValue(checked, message)
    whereNull()
}

/**
 * An exception without a message appends "null".
 */
fun appendIoExceptionMessage(exception: IOException, builder: StringBuilder): String {
    builder.append(exception.message)
    return builder.toString()
}

/**
 * Appends first and second, then registers key mapped to the whole builder text, including earlier
 * content, with provider.addAlgorithm. The passed builder keeps its text and a new empty builder
 * is returned for the next entry.
 */
fun appendAndRegisterNewBuilder(builder: StringBuilder, first: String?, second: String?, provider: ConfigurableProvider, key: String?): StringBuilder {
    builder.append(first)
    builder.append(second)
    provider.addAlgorithm(key, builder.toString())
    return StringBuilder()
}

/**
 * ContentValues.put replaces any value already stored under key with the milliseconds from
 * value.toMillis().
 */
fun putTimestampMillis(value: Timestamp, values: ContentValues, key: String?) { values.put(key, value.toMillis()) }

/**
 * Class.getName gives the binary name, so a nested class reads like "a.Outer$Inner" and an int
 * array "[I".
 */
fun appendClassName(type: Class<*>, builder: StringBuilder): String {
    builder.append(type.name)
    return builder.toString()
}

/**
 * Here the builder text becomes the key and value the mapped value; the returned builder already
 * holds next, ready for the caller to append the next key's suffix.
 */
fun appendKeyAndRegisterNewBuilder(builder: StringBuilder, keyPart: String?, provider: ConfigurableProvider, value: String?, next: String?): StringBuilder {
    builder.append(keyPart)
    provider.addAlgorithm(builder.toString(), value)
    return StringBuilder().append(next)
}

/**
 * Appends the simple name twice around first and then second, so String.class with "To" and "s"
 * gives "StringToStrings"; an anonymous class has an empty simple name.
 */
fun appendSimpleClassNames(type: Class<*>, builder: StringBuilder, first: String?, second: String?): String {
    builder.append(type.simpleName)
    builder.append(first)
    builder.append(type.simpleName)
    builder.append(second)
    return builder.toString()
}

/**
 * The OID is appended through its toString in dotted form, so the registered key is the prior
 * builder text followed by the OID.
 */
fun appendOidAndRegisterNewBuilder(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, value: String?): StringBuilder {
    builder.append(identifier)
    provider.addAlgorithm(builder.toString(), value)
    return StringBuilder()
}

/**
 * Concatenates before logging: "retries: " with 3 logs "retries: 3", and a null message logs
 * "null3".
 */
fun logWarningWithInt(message: String?, value: Int, tag: String?) {
    Log.w(tag, message + value)
}

/**
 * Integer division truncates toward zero: (2, 3, 20, 4) gives (20 - 6) / 4 = 3; a zero divisor
 * throws ArithmeticException.
 */
fun subtractProductAndDivide(first: Int, second: Int, total: Int, divisor: Int): Int = (total - first * second) / divisor

/**
 * Same as appendOidAndRegisterNewBuilder except the returned builder is seeded with next.
 */
fun appendOidAndRegisterNewBuilderWith(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, value: String?, next: String?): StringBuilder {
    builder.append(identifier)
    provider.addAlgorithm(builder.toString(), value)
    return StringBuilder().append(next)
}

fun describeFragment(prefix: String?, fragment: Fragment?) {
    // The concatenated text is not used.
    val text = prefix + fragment
}

/**
 * An exception without a message appends "null".
 */
fun appendExceptionMessage(exception: Exception, builder: StringBuilder): String {
    builder.append(exception.message)
    return builder.toString()
}

/**
 * Registers the pair directly and hands back a new empty builder for the caller's next key.
 */
fun registerAndNewBuilder(provider: ConfigurableProvider, key: String?, value: String?): StringBuilder {
    provider.addAlgorithm(key, value)
    return StringBuilder()
}

/**
 * Concatenates message and detail before logging; a null part shows as "null".
 */
fun logWarning(message: String?, detail: String?, tag: String?) {
    Log.w(tag, message + detail)
}

/**
 * Throwable.toString gives the class name, followed by ": " and the message when one is set.
 */
fun appendExceptionString(exception: Exception, builder: StringBuilder): String {
    builder.append(exception.toString())
    return builder.toString()
}

/**
 * Registers the pair, then returns a new builder already holding next.
 */
fun registerAndNewBuilderWith(provider: ConfigurableProvider, key: String?, value: String?, next: String?): StringBuilder {
    provider.addAlgorithm(key, value)
    return StringBuilder().append(next)
}

/**
 * onError is a terminal signal under Reactive Streams, so the subscriber must get no further
 * onNext or onComplete after this call.
 */
fun signalMissingBackpressure(message: String?, subscriber: Subscriber<*>) {
    subscriber.onError(MissingBackpressureException(message))
}

/**
 * javaClass is the runtime class, so a subclass instance appends the subclass name, not the
 * declared type.
 */
fun appendObjectClassName(value: Any, builder: StringBuilder): String {
    builder.append(value.javaClass.name)
    return builder.toString()
}

/**
 * Appends in place and returns nothing; the caller reads the builder afterwards.
 */
fun appendStringCharString(builder: StringBuilder, first: String?, char: Char, second: String?) {
    builder.append(first)
    builder.append(char)
    builder.append(second)
}

/**
 * StringBuilder(string) starts with string's content; string is non-null here, unlike most of the
 * concatenation helpers.
 */
fun newBuilderWithStringInt(string: String, int: Int): String = StringBuilder(string).append(int).toString()

/**
 * Kotlin's nullable toString turns null into "null", so (null, 1) gives 5 and ("abc", 2) also
 * gives 5.
 */
fun valueLengthPlus(string: String?, addend: Int): Int = string.toString().length + addend

/**
 * Kotlin's String?.plus renders a null string as "null": (null, 7) gives "null7".
 */
fun concatenateStringInt(string: String?, int: Int) = string + int

/**
 * The builder keeps the appended message after it is logged.
 */
fun appendAndLogWarning(builder: StringBuilder, message: String?, tag: String?) {
    builder.append(message)
    Log.w(tag, builder.toString())
}

/**
 * indexOf returns -1 when the char is absent, so offset 1 returns the whole string and offset 0
 * throws StringIndexOutOfBoundsException. With "k=v", the code of '=' and offset 1 the result is
 * "v".
 */
fun substringAfterChar(string: String, charCode: Int, offset: Int): String =
    string.substring(string.indexOf(charCode.toChar()) + offset)

/**
 * The builder's full text, including anything appended earlier, goes to
 * DatabaseUtils.execStatements with database; the builder still holds it afterwards.
 */
fun appendAndExecute(builder: StringBuilder, first: String?, second: String?, database: SQLiteDatabase) {
    builder.append(first)
    builder.append(second)
    DatabaseUtils.execStatements(database, builder.toString())
}

/**
 * ("v", 2, ".x") gives "v2.x".
 */
fun concatenateStringIntString(string: String?, int: Int, string2: String?) = string + int + string2

/**
 * Appends in place in argument order; nothing is returned.
 */
fun appendThreeStrings(builder: StringBuilder, first: String?, second: String?, third: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * ("w", 3, "h", 4) gives "w3h4".
 */
fun concatenateStringIntStringInt(string: String?, int: Int, string2: String?, int2: Int) = string + int + string2 + int2

/**
 * Appends the four parts in place in argument order.
 */
fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * ("a", 1, "b", 2, "c") gives "a1b2c".
 */
fun concatenateStringIntStringIntString(string: String?, int: Int, string2: String?, int2: Int, string3: String?) =
    string + int + string2 + int2 + string3

/**
 * Like appendAndRegisterNewBuilder, the builder text becomes the mapped value for key, but no new
 * builder is returned.
 */
fun appendAndRegister(builder: StringBuilder, first: String?, second: String?, provider: ConfigurableProvider, key: String?) {
    builder.append(first)
    builder.append(second)
    provider.addAlgorithm(key, builder.toString())
}

/**
 * (null, 5L) gives "null5".
 */
fun concatenateStringLong(string: String?, long: Long) = string + long

/**
 * (10, 2, 0.5, 1) gives (10 - 2) * 0.5 + 1 = 5.
 */
fun offsetScaleAdd(value: Float, offset: Float, scale: Float, addend: Float): Float = (value - offset) * scale + addend

/**
 * The key is the prior builder text followed by the dotted OID; the builder keeps that text.
 */
fun appendOidAndRegister(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, value: String?) {
    builder.append(identifier)
    provider.addAlgorithm(builder.toString(), value)
}

/**
 * Evaluated left to right as (first * second) / divisor + addend with truncating division: (7, 3,
 * 2, 1) gives 21 / 2 + 1 = 11. The product wraps on overflow before dividing.
 */
fun multiplyDivideAdd(first: Int, second: Int, divisor: Int, addend: Int): Int = first * second / divisor + addend

/**
 * roundToInt rounds ties toward positive infinity, so (3, 4, 10) gives 7.5 then 8. A NaN such as 0
 * / 0 throws IllegalArgumentException, and results beyond the Int range clamp to Int.MIN_VALUE or
 * Int.MAX_VALUE.
 */
fun scaleAndRound(value: Float, divisor: Float, scale: Float): Int = (value / divisor * scale).roundToInt()

/**
 * Compares the element of the allocation's type with elementType using Element.isCompatible.
 */
fun Allocation.isElementCompatible(elementType: Element): Boolean = type.element.isCompatible(elementType)

fun concatenateStringLongString(string: String?, long: Long, string2: String?) = string + long + string2

/**
 * Same arithmetic as calculateRipemd160Hash: wrapped sum, left rotation by the low five bits of
 * shift, then addend.
 */
fun calculateRipemd320Hash(first: Int, second: Int, third: Int, digest: RIPEMD320Digest, shift: Int, addend: Int): Int =
    Integer.rotateLeft(first + second + third, shift) + addend

/**
 * The flag field reads its bits from flags and returns a boxed Boolean, which is null-checked
 * under message.
 */
fun getCheckedFlag(field: Flags.BooleanFlagField, flags: Int, message: String): Boolean {
    val value = field.get(flags)
    Intrinsics.checkNotNullExpressionValue(value, message)
    return value
}

fun concatenateStringFragmentString(string: String?, fragment: Fragment?, string2: String?) = string + fragment + string2

/**
 * The two registrations run in argument order, then a new empty builder is returned.
 */
fun registerTwiceAndNewBuilder(provider: ConfigurableProvider, key: String?, value: String?, key2: String?, value2: String?): StringBuilder {
    provider.addAlgorithm(key, value)
    provider.addAlgorithm(key2, value2)
    return StringBuilder()
}

/**
 * String.hashCode depends only on the content, and the arithmetic wraps on overflow: ("a", 1, 31)
 * gives (97 + 1) * 31 = 3038.
 */
fun combineHash(string: String, addend: Int, factor: Int): Int = (string.hashCode() + addend) * factor

/**
 * The exception appears through its toString; a null exception reads "null".
 */
fun concatenateStringIoException(string: String?, exception: IOException?) = string + exception

/**
 * The three-argument addAlgorithm registers className for type under identifier; a new empty
 * builder is returned afterwards.
 */
fun addOidAlgorithmAndNewBuilder(provider: ConfigurableProvider, type: String?, identifier: ASN1ObjectIdentifier?, className: String?): StringBuilder {
    provider.addAlgorithm(type, identifier, className)
    return StringBuilder()
}

/**
 * Long form of multiplyAndAddInts: (3, 4, 5, 6) gives 23, wrapping on Long overflow.
 */
fun multiplyAndAddLongs(first: Long, second: Long, third: Long, fourth: Long): Long = first * second + third + fourth

fun concatenateStringException(string: String?, exception: Exception?) = string + exception

/**
 * Null-checks list under message and returns a new empty ArrayList whose element type the caller
 * picks; the list's elements are not copied.
 */
fun <T> newArrayListChecked(list: List<*>, message: String): ArrayList<T> {
    Intrinsics.checkNotNullParameter(list, message)
    return ArrayList()
}

/**
 * AnimatorSet.setDuration applies to every child animation added to the set and throws
 * IllegalArgumentException for a negative duration.
 */
fun createAnimatorSetWithDuration(duration: Long): AnimatorSet {
    val set = AnimatorSet()
    set.setDuration(duration)
    return set
}

fun concatenateStringObject(string: String?, value: Any?) = string + value

/**
 * Writes the field name and opens a JSON array, then returns an iterator over list. The generator
 * must be inside an object, and the caller must write each element and then call writeEndArray, or
 * the output stays unbalanced.
 */
fun <T> writeFieldAndIterate(generator: JsonGenerator, fieldName: String?, list: List<T>): Iterator<T> {
    generator.writeFieldName(fieldName)
    generator.writeStartArray()
    return list.iterator()
}

/**
 * Null-checks activity under message; the Intent is built from source and names target as its
 * explicit component class.
 */
fun newActivityIntent(activity: Activity, message: String, source: Activity, target: Class<*>): Intent {
    Intrinsics.checkNotNullParameter(activity, message)
    return Intent(source, target)
}

fun concatenateTwoStrings(first: String?, second: String?) = first + second

/**
 * Passes value to ViewRxDataHelpers.ignore, then returns a new Kotlin Ref.IntRef whose element
 * starts at 0.
 */
fun newIntRef(value: Any?): Ref.IntRef {
    ViewRxDataHelpers.ignore(value)
    return Ref.IntRef()
}

/**
 * Context version of newActivityIntent: context is checked, source and target build the explicit
 * Intent.
 */
fun newContextIntent(context: Context, message: String, source: Context, target: Class<*>): Intent {
    Intrinsics.checkNotNullParameter(context, message)
    return Intent(source, target)
}

/**
 * (null, "b", "c") gives "nullbc".
 */
fun concatenateThreeStrings(first: String?, second: String?, third: String?) = first + second + third

/**
 * The returned Ref.ObjectRef starts with a null element.
 */
fun <T> newObjectRef(value: Any?): Ref.ObjectRef<T> {
    ViewRxDataHelpers.ignore(value)
    return Ref.ObjectRef()
}

/**
 * (1, 2, 3, 4) gives 10, with Int wraparound on overflow.
 */
fun addInts(first: Int, second: Int, third: Int, fourth: Int): Int = first + second + third + fourth

fun concatenateStringType(string: String?, type: Type?) = string + type

/**
 * newBuilder starts from a copy of protoType1, and mergeFrom overwrites singular fields set in
 * protoType2 and appends its repeated fields. buildPartial skips the required-field check, so an
 * incomplete result does not throw, and neither input is changed.
 */
fun mergeProtoTypes_ProtoBuf_Type(protoType1: ProtoBuf.Type, protoType2: ProtoBuf.Type): ProtoBuf.Type {
    val builder = ProtoBuf.Type.newBuilder(protoType1)
    builder.mergeFrom(protoType2)
    return builder.buildPartial()
}

/**
 * view.animate() returns the view's own ViewPropertyAnimator, so a later call on the same view
 * retargets it. The animation starts by itself on the next frame.
 */
fun animateImageView(view: ImageView, alpha: Float, scaleX: Float, scaleY: Float, message: String): ViewPropertyAnimator {
    val animator = view.animate().alpha(alpha).scaleX(scaleX).scaleY(scaleY)
    Intrinsics.checkNotNullExpressionValue(animator, message)
    return animator
}

fun concatenateStringOid(string: String?, identifier: ASN1ObjectIdentifier?) = string + identifier

/**
 * capacity only sets the starting size; the vector grows past it as elements are added.
 */
fun newVectorWithOne(capacity: Int, encodable: ASN1Encodable): ASN1EncodableVector {
    val vector = ASN1EncodableVector(capacity)
    vector.add(encodable)
    return vector
}

/**
 * Reads a strong binder at the parcel's current position and wraps it as IObjectWrapper, then
 * recycles the parcel, so the caller must not use the parcel afterwards.
 */
fun android.os.Parcel.readBinderWrapper(): IObjectWrapper { return IObjectWrapper.Stub.asInterface(readStrongBinder()).also { recycle() } }

fun concatenateStringOidString(string: String?, identifier: ASN1ObjectIdentifier?, string2: String?) = string + identifier + string2

/**
 * The two encodables keep their argument order in the vector.
 */
fun newVectorWithTwo(capacity: Int, encodable: ASN1Encodable, encodable2: ASN1Encodable): ASN1EncodableVector {
    val vector = ASN1EncodableVector(capacity)
    vector.add(encodable)
    vector.add(encodable2)
    return vector
}

/**
 * Dagger's Preconditions.checkNotNull throws NullPointerException with message when context is
 * null; the interactor is built from appContext.
 */
fun createAnalyticsInteractor(context: Context, message: String, appContext: Context): FirebaseAnalyticsInteractor {
    Preconditions.checkNotNull(context, message)
    return FirebaseAnalyticsInteractor(appContext)
}

/**
 * Like the RIPEMD helpers but without an addend: wrapped sum rotated left by the low five bits of
 * shift.
 */
fun calculateMd4Hash(first: Int, second: Int, third: Int, digest: MD4Digest, shift: Int): Int =
    Integer.rotateLeft(first + second + third, shift)

/**
 * The constructor throws IllegalArgumentException for a string that is not a valid dotted OID;
 * intern() returns a cached instance, so equal OIDs can share one object.
 */
fun createOID(id: String): ASN1ObjectIdentifier { return ASN1ObjectIdentifier(id).intern() }

/**
 * Each call returns a separate builder on which selectAll has already been called.
 */
fun newSqlQueryBuilder(): SqlQueryBuilder {
    val builder = SqlQueryBuilder()
    builder.selectAll()
    return builder
}

/**
 * (7, ';') appends "7;" and returns the whole builder text.
 */
fun appendIntChar(builder: StringBuilder, int: Int, char: Char): String {
    builder.append(int)
    builder.append(char)
    return builder.toString()
}

/**
 * Two-input form: wrapped sum of first and second, rotated left by shift, then addend.
 */
fun calculateRipemd160HashWithOffset(first: Int, second: Int, digest: RIPEMD160Digest, shift: Int, addend: Int): Int =
    Integer.rotateLeft(first + second, shift) + addend

/**
 * Null-checks timestamp under message, then returns a new builder with selectAll already applied.
 */
fun newBuilderForTimestamp(timestamp: Timestamp, message: String): SqlQueryBuilder {
    Intrinsics.checkNotNullParameter(timestamp, message)
    val builder = SqlQueryBuilder()
    builder.selectAll()
    return builder
}

/**
 * (3, "px") appends "3px".
 */
fun appendIntString(builder: StringBuilder, int: Int, string: String?): String {
    builder.append(int)
    builder.append(string)
    return builder.toString()
}


/**
 * Passes value to ViewRxDataHelpers.ignore, then returns a new builder with selectAll applied.
 */
fun newCheckedSqlQueryBuilder(value: Any?): SqlQueryBuilder {
    ViewRxDataHelpers.ignore(value)
    val builder = SqlQueryBuilder()
    builder.selectAll()
    return builder
}

/**
 * (10L, "ms") appends "10ms".
 */
fun appendLongString(builder: StringBuilder, long: Long, string: String?): String {
    builder.append(long)
    builder.append(string)
    return builder.toString()
}


/**
 * Reads the column as a long of milliseconds and converts it with formatter.fromMillis; a missing
 * column throws IllegalArgumentException.
 */
inline fun android.database.Cursor.getTimestampColumn(columnTag: String, formatter: Timestamp.Factory): Timestamp { return formatter.fromMillis(this.getLong(getColumnIndexOrThrow(columnTag))) }

/**
 * ("a", ',') appends "a,".
 */
fun appendStringChar(builder: StringBuilder, string: String?, char: Char): String {
    builder.append(string)
    builder.append(char)
    return builder.toString()
}

/**
 * Wraps the query in a SelectDatabaseOperation and returns the Single from its toSingle().
 */
fun selectSingle(query: SqlQueryBuilder.SqlQuery): Single<Cursor> = SelectDatabaseOperation(query).toSingle()

/**
 * calendar.timeInMillis is epoch milliseconds regardless of the calendar's time zone, so the zone
 * does not change the resulting Timestamp.
 */
fun timestampFromCalendar(calendar: Calendar, message: String, factory: Timestamp.Factory): Timestamp {
    Intrinsics.checkNotNullExpressionValue(calendar, message)
    return factory.fromMillis(calendar.timeInMillis)
}

/**
 * Appends two parts in place and returns the builder's full text.
 */
fun appendTwoAndBuild(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}



/**
 * Appends three parts in place and returns the builder's full text.
 */
fun appendThreeAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

/**
 * observeOn moves only the delivery of success and error to the Android main thread; work upstream
 * of this point runs where it was scheduled.
 */
fun <T> Single<T>.observeOnMainThread(message: String): Single<T> {
    val observed = observeOn(AndroidSchedulers.mainThread())
    Intrinsics.checkNotNullExpressionValue(observed, message)
    return observed
}

/**
 * Takes the builder from loadThumb, sets center-crop and the error drawable placeHolderResId, and
 * returns it for the caller to finish.
 */
fun ImageLoader.loadImageBuilder(imagePath: String?, qualityPath: ImageQualityPath, placeHolderResId: Int): ImageLoaderBuilder {
    val builder = loadThumb(imagePath, qualityPath)
    builder.centerCrop()
    builder.error(placeHolderResId)
    return builder
}

/**
 * Appends four parts in place and returns the builder's full text.
 */
fun appendFourAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}


/**
 * (10, 2, 3, 1) gives (10 - 2) * 3 + 1 = 25, with Int wraparound.
 */
fun subtractMultiplyAdd(value: Int, offset: Int, factor: Int, addend: Int): Int = (value - offset) * factor + addend

/**
 * The list is appended through its toString, so [1, 2] with "!" gives "[1, 2]!"; a null list
 * appends "null".
 */
fun appendListString(builder: StringBuilder, list: List<*>?, string: String?): String {
    builder.append(list)
    builder.append(string)
    return builder.toString()
}

/**
 * Builds the message with a sized builder, then logs it under tag at warning level.
 */
fun logWarningWithCapacity(capacity: Int, first: String?, second: String?, tag: String?) {
    Log.w(tag, StringBuilder(capacity).append(first).append(second).toString())
}

/**
 * Per the Cursor contract, what getLong returns for a SQL NULL is up to the implementation.
 */
inline fun android.database.Cursor.getLongColumn(columnTag: String): Long { return this.getLong(getColumnIndexOrThrow(columnTag)) }

/**
 * The OID appears in dotted form before string.
 */
fun appendOidString(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, string: String?): String {
    builder.append(identifier)
    builder.append(string)
    return builder.toString()
}

/**
 * Three-part form of logWarningWithCapacity.
 */
fun logWarningOfThree(capacity: Int, first: String?, second: String?, third: String?, tag: String?) {
    Log.w(tag, StringBuilder(capacity).append(first).append(second).append(third).toString())
}

/**
 * The value is cached under key through manager.setValue before optional.get() is read and
 * returned.
 */
fun cacheValueAndGet(value: Long, manager: DeviceCacheManager, key: String?, optional: Optional<*>): Any? {
    manager.setValue(key, value)
    return optional.get()
}

/**
 * (true, "!") appends "true!".
 */
fun appendBooleanString(builder: StringBuilder, boolean: Boolean, string: String?): String {
    builder.append(boolean)
    builder.append(string)
    return builder.toString()
}


/**
 * Reads list[size - offset]: offset 1 gives the last element and 2 the one before; offset 0 or
 * greater than size throws IndexOutOfBoundsException.
 */
fun <T> getFromEnd(list: List<T>, offset: Int): T = list[list.size - offset]

/**
 * Same rotate-and-add as calculateRipemd160Hash.
 */
fun calculateMd5Hash(first: Int, second: Int, third: Int, digest: MD5Digest, shift: Int, addend: Int): Int =
    Integer.rotateLeft(first + second + third, shift) + addend

/**
 * Removal goes through apply(), so it shows in memory at once and on disk later.
 */
fun SharedPreferences.removePreference(label: String?) { edit().remove(label).apply() }

/**
 * ("n", 4) gives "n4".
 */
fun buildStringInt(capacity: Int, string: String?, int: Int): String =
    StringBuilder(capacity).append(string).append(int).toString()

/**
 * Appends the number of elements in the sequence.
 */
fun appendSequenceSize(sequence: ASN1Sequence, builder: StringBuilder): String {
    builder.append(sequence.size())
    return builder.toString()
}

/**
 * Two-input rotate-and-add, same as calculateRipemd160HashWithOffset.
 */
fun calculateRipemd320HashWithOffset(first: Int, second: Int, digest: RIPEMD320Digest, shift: Int, addend: Int): Int =
    Integer.rotateLeft(first + second, shift) + addend

/**
 * ("a", 1, "b") gives "a1b".
 */
fun buildStringIntString(capacity: Int, string: String?, int: Int, string2: String?): String =
    StringBuilder(capacity).append(string).append(int).append(string2).toString()

/**
 * Appends the runtime class name of parameters.
 */
fun appendParametersClassName(parameters: CipherParameters, builder: StringBuilder): String {
    builder.append(parameters.javaClass.name)
    return builder.toString()
}

/**
 * Written with apply(), visible in memory at once.
 */
fun SharedPreferences.putIntPreference(label: String?, int: Int) { edit().putInt(label, int).apply() }

/**
 * ("w", 3, "h", 4) gives "w3h4".
 */
fun buildStringIntStringInt(capacity: Int, string: String?, int: Int, string2: String?, int2: Int): String =
    StringBuilder(capacity).append(string).append(int).append(string2).append(int2).toString()

/**
 * Same as formatWithLocale but uses the default format locale, so "%.1f" with 1.5 can print "1,5"
 * on a device set to a comma-decimal locale.
 */
fun formatArgs(args: Array<Any?>, count: Int, format: String, message: String): String {
    val formatted = String.format(format, *Arrays.copyOf(args, count))
    Intrinsics.checkNotNullExpressionValue(formatted, message)
    return formatted
}

/**
 * The helpers above under the names their callers give them, called as CommonUtils.name(...) from
 * Kotlin and Java alike; extension helpers take their receiver as the first argument here.
 */

fun ClubTable.Companion.appendClubTableColumn(builder: StringBuilder, columnDefinitionString: String?) {
    // Appends the club table name and then columnDefinitionString to the caller's builder in
    // place.
    builder.append(ClubTable.tableName).append(columnDefinitionString)
}

/**
 * The limit is set before build() so it is part of the built query; that query is null-checked and
 * then passed to findFirst, whose Single is returned.
 */
fun MedicalInfoRepository.loadMedicalInfo(type: MedicalInfoType, limit: Int, message: String): Single<MedicalInfo?> {
    val builder = selectByType(type)
    builder.limit(limit)
    val query = builder.build()
    Intrinsics.checkNotNullExpressionValue(query, message)
    return findFirst(query)
}

/**
 * The limit is applied to the caller's builder, which stays changed after the call; the built
 * query goes to repository.find.
 */
fun loadFoodPlan(builder: SqlQueryBuilder, limit: Int, message: String, repository: FoodPlanRepository): Single<*> {
    builder.limit(limit)
    val query = builder.build()
    Intrinsics.checkNotNullExpressionValue(query, message)
    return repository.find(query)
}

/**
 * Null-checks subscriber only, then wraps target together with subscriberName in a new
 * OnSuccessLogTime.
 */
fun <T> createLogTimeSubscriber(subscriber: SingleSubscriber<*>, message: String, target: SingleSubscriber<T>, subscriberName: String?): OnSuccessLogTime<T> {
    Intrinsics.checkNotNullParameter(subscriber, message)
    return OnSuccessLogTime<T>(target, subscriberName)
}

/**
 * ScalarSynchronousSingle emits value to each subscriber right away on subscription; the value may
 * be null by its type.
 */
fun createScalarSingle(value: Int?, message: String): ScalarSynchronousSingle<Int?> {
    val single = ScalarSynchronousSingle.create<Int?>(value)
    Intrinsics.checkNotNullExpressionValue(single, message)
    return single
}

/**
 * Several entries are aliases for one helper (newSqlQueryBuilder and newQueryBuilder, putBoolean
 * and putBooleanPreference, putPreference and putStringPreference, startArrayField and
 * writeFieldAndIterate), so a change to a helper reaches both names.
 */
object CommonUtils {
    @JvmStatic fun loadMedicalInfo(repository: MedicalInfoRepository, type: MedicalInfoType, limit: Int, message: String): Single<MedicalInfo?> = repository.loadMedicalInfo(type, limit, message)
    @JvmStatic fun animateImageView(view: ImageView, alpha: Float, scaleX: Float, scaleY: Float, message: String): ViewPropertyAnimator = app.db.sql.animateImageView(view, alpha, scaleX, scaleY, message)
    @JvmStatic fun appendAndExecuteSql(builder: StringBuilder, first: String?, second: String?, database: SQLiteDatabase) = appendAndExecute(builder, first, second, database)
    @JvmStatic fun appendResourceString(retriever: ResourceRetriever, stringResId: Int, builder: StringBuilder): String = app.db.sql.appendResourceString(retriever, stringResId, builder)
    @JvmStatic fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String = appendTwoAndBuild(builder, first, second)
    @JvmStatic fun applyColumnAndLimit(builder: SqlQueryBuilder, columns: String?, condition: String?, limit: Int) = builder.applyColumnAndLimit(columns, condition, limit)
    @JvmStatic fun applyColumnAndLongLimit(builder: SqlQueryBuilder, columns: String?, condition: String?, limit: Long) = builder.applyColumnAndLongLimit(columns, condition, limit)
    @JvmStatic fun createAnalyticsInteractor(context: Context, message: String, appContext: Context): FirebaseAnalyticsInteractor = app.db.sql.createAnalyticsInteractor(context, message, appContext)
    @JvmStatic fun createAnimatorSetWithDuration(duration: Long): AnimatorSet = app.db.sql.createAnimatorSetWithDuration(duration)
    /**
     * arrayOf(*args) copies the Array<out Any?> into the Array<Any?> that formatArgs takes; count
     * then trims or pads it as in formatArgs.
     */
    @JvmStatic fun formatString(args: Array<out Any?>, count: Int, format: String, message: String): String = formatArgs(arrayOf(*args), count, format, message)
    @JvmStatic fun getColumnString(cursor: Cursor, columnTag: String, message: String): String = cursor.getColumnString(columnTag, message)
    @JvmStatic fun getLongColumn(cursor: Cursor, columnTag: String): Long = cursor.getLongColumn(columnTag)
    @JvmStatic fun getTimestampColumn(cursor: Cursor, columnTag: String, formatter: Timestamp.Factory): Timestamp = cursor.getTimestampColumn(columnTag, formatter)
    @JvmStatic fun loadImageBuilder(imageLoader: ImageLoader, imagePath: String?, qualityPath: ImageQualityPath, placeHolderResId: Int): ImageLoaderBuilder = imageLoader.loadImageBuilder(imagePath, qualityPath, placeHolderResId)
    @JvmStatic fun <T> newArrayListChecked(list: List<*>, message: String): ArrayList<T> = app.db.sql.newArrayListChecked(list, message)
    @JvmStatic fun newBuilderWithString(string: String?): StringBuilder = app.db.sql.newBuilderWithString(string)
    @JvmStatic fun newSqlQueryBuilder(): SqlQueryBuilder = app.db.sql.newSqlQueryBuilder()
    @JvmStatic fun newQueryBuilder(): SqlQueryBuilder = app.db.sql.newSqlQueryBuilder()
    @JvmStatic fun <T> observeOnMainThread(single: Single<T>, message: String): Single<T> = single.observeOnMainThread(message)
    @JvmStatic fun putBooleanPreference(preferences: SharedPreferences, label: String?, boolean: Boolean) = preferences.putBooleanPreference(label, boolean)
    @JvmStatic fun putBoolean(preferences: SharedPreferences, label: String?, boolean: Boolean) = preferences.putBooleanPreference(label, boolean)
    @JvmStatic fun putIntPreference(preferences: SharedPreferences, label: String?, int: Int) = preferences.putIntPreference(label, int)
    @JvmStatic fun putLongPreference(preferences: SharedPreferences, label: String?, long: Long) = preferences.putLongPreference(label, long)
    @JvmStatic fun putStringPreference(preferences: SharedPreferences, label: String?, string: String?) = preferences.putStringPreference(label, string)
    @JvmStatic fun putPreference(preferences: SharedPreferences, label: String?, string: String?) = preferences.putStringPreference(label, string)
    @JvmStatic fun putTimestampMillis(value: Timestamp, values: ContentValues, key: String?) = app.db.sql.putTimestampMillis(value, values, key)
    @JvmStatic fun removePreference(preferences: SharedPreferences, label: String?) = preferences.removePreference(label)
    /**
     * The ints are turned into Float before dividing, so (3, 4, 10f) gives 8 rather than the 0 of
     * integer division; ints beyond 2^24 may lose precision in that conversion.
     */
    @JvmStatic fun roundScaledProduct(value: Int, divisor: Int, scale: Float): Int = scaleAndRound(value.toFloat(), divisor.toFloat(), scale)
    @JvmStatic fun selectSingle(query: SqlQueryBuilder.SqlQuery): Single<Cursor> = app.db.sql.selectSingle(query)
    @JvmStatic fun timestampFromCalendar(calendar: Calendar, message: String, factory: Timestamp.Factory): Timestamp = app.db.sql.timestampFromCalendar(calendar, message, factory)
    @JvmStatic fun <T> writeFieldAndIterate(generator: JsonGenerator, fieldName: String?, list: List<T>): Iterator<T> = app.db.sql.writeFieldAndIterate(generator, fieldName, list)
    /**
     * Star-projected form of writeFieldAndIterate for callers without an element type; the caller
     * must still write the elements and close the array.
     */
    @JvmStatic fun startArrayField(generator: JsonGenerator, fieldName: String?, list: List<*>): Iterator<*> = app.db.sql.writeFieldAndIterate(generator, fieldName, list)
}
