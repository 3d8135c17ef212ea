package velrato.android.common.data.db;

import velrato.android.common.data.unit.Timestamp;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers to easily get data out of a cursor
 */
public class CursorHelper {

    /**
     * This is a cursor helper that should only be called statically. No instances.
     */
    public CursorHelper() {
        // Throws even when called through reflection, so no instance can exist.
        throw new AssertionError("No instances.");
    }

    /**
     * Get a boolean from a cursor
     */
    public static boolean getBoolean(Cursor cursor, String columnName) {
        // Only a stored 1 reads as true; 0, 2 and NULL all read as false.
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName)) == 1;
    }

    /**
     * Get a Long from a cursor, return null if the value is null
     */
    public static Long getLong(Cursor cursor, String columnName) {
        // Returns null for SQL NULL, because Cursor.getLong would return 0 for it.
        Long result = null;
        int valueColumnIndex = cursor.getColumnIndexOrThrow(columnName);
        if (!cursor.isNull(valueColumnIndex)) {
            result = cursor.getLong(valueColumnIndex);
        }

        return result;
    }

    /**
     * Get ints from comma separated string that is used
     */
    public static int[] getIntArray(Cursor cursor, String columnName) {
        final String stringValues = cursor.getString(cursor.getColumnIndexOrThrow(columnName));

        // Both NULL and empty text give an empty array.
        if (TextUtils.isEmpty(stringValues)) {
            return new int[0];
        }

        final String[] integerStringValues = stringValues.split(",");
        final int[] integerValues = new int[integerStringValues.length];

        try {
            for (int i = 0; i < integerStringValues.length; i++) {
                // No trimming is done, so "1, 2" fails on " 2" and the whole result is dropped.
                integerValues[i] = Integer.parseInt(integerStringValues[i]);
            }
        } catch (final NumberFormatException e) {
            // One bad entry empties the whole result rather than skipping that entry. For example,
            // "1,x,3" gives an empty array.
            return new int[0];
        }

        return integerValues;
    }

    /**
     * Get integers from comma separated string that is used
     */
    @NonNull
    public static List<Integer> getIntList(Cursor cursor, String columnName) {
        final List<Integer> defaultList = new ArrayList<>();

        final String stringValues = cursor.getString(cursor.getColumnIndexOrThrow(columnName));

        if (TextUtils.isEmpty(stringValues)) {
            return defaultList;
        }

        final String[] integerStringValues = stringValues.split(",");
        try {
            for (final String value : integerStringValues) {
                defaultList.add(Integer.parseInt(value));
            }
        } catch (final NumberFormatException e) {
            // Same rule as getIntArray: one bad value gives an empty list.
            return new ArrayList<>(); // return new instance so that we don't cause any problems with the values that were added
        }

        return defaultList;
    }

    /**
     * Get strings from comma separated string that is used
     */
    @NonNull
    public static List<String> getStringList(Cursor cursor, String columnName) {
        List<String> stringList = new ArrayList<>();
        String stringValues = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        if (!TextUtils.isEmpty(stringValues)) {
            // String.split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b"
            // keeps the empty middle entry.
            Collections.addAll(stringList, stringValues.split(","));
        }

        return stringList;
    }

    /**
     * Get a String from a cursor, null if the value is null
     */
    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Get a Timestamp from a column holding epoch milliseconds
     */
    public static Timestamp getTimestamp(Cursor cursor, String columnName, Timestamp.Factory factory) {
        return factory.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(columnName)));
    }
}
