/*
 * Converts a club's custom home screen settings between three forms: a database Cursor row, a
 * ContentValues set for writing that row, and the club-settings JSON model. mapCursor and
 * toContentValues cover the same twelve table columns, so a row written by one can be read by the
 * other. Both constructor calls pass the twelve values in the same order. The mapper keeps no
 * state, so one instance can serve any number of calls.
 */
package velrato.android.common.domain.model.club.customhomescreensettings;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.data.Mapper;
import velrato.android.common.data.db.CursorHelper;
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable;

import javax.inject.Inject;

/**
 * Implements both the cursor and the content-values mapper contracts, so the same instance serves
 * reads and writes of the settings table.
 */
public class CustomHomeScreenSettingsMapper extends Mapper implements Mapper.CursorMapper<CustomHomeScreenSettings>, Mapper.ContentValuesMapper<CustomHomeScreenSettings> {

    @Inject
    public CustomHomeScreenSettingsMapper() {
    }

    @Override
    public CustomHomeScreenSettings mapCursor(Cursor cursor) {

        // Every column is found by name with getColumnIndexOrThrow, so the cursor's projection
        // must include all twelve columns or an IllegalArgumentException is thrown; the cursor
        // must already be positioned on a row.
        long clubId = cursor.getLong(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getClubIdColumn()));
        String backgroundColor = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getBackgroundColorColumn()));
        int itemsPerRow = cursor.getInt(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getItemsPerRowColumn()));
        String horizontalTextAlignment = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getHorizontalTextAlignmentColumn()));
        // Flag columns are read through CursorHelper; toContentValues stores them as the integers
        // 1 and 0.
        boolean textShadowEnabled = CursorHelper.getBoolean(cursor, CustomHomeScreenSettingsTable.Companion.getTextShadowEnabledColumn());
        String homeScreenItemsShape = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getShapeColumn()));
        String headerBackgroundType = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getHeaderBackgroundTypeColumn()));
        Boolean useBackgroundImage = CursorHelper.getBoolean(cursor, CustomHomeScreenSettingsTable.Companion.getUseBackgroundImageColumn());
        String backgroundImage = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getBackgroundImageColumn()));
        String backgroundOverlayColor = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getBackgroundOverlayColorColumn()));
        // getFloat returns 0 for a NULL cell, so a NULL opacity is checked first and reads back as
        // null.
        int backgroundOverlayOpacityIndex = cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getBackgroundOverlayOpacityColumn());
        Float backgroundOverlayOpacity = cursor.isNull(backgroundOverlayOpacityIndex) ? null : cursor.getFloat(backgroundOverlayOpacityIndex);
        String tileBorderColor = cursor.getString(cursor.getColumnIndexOrThrow(CustomHomeScreenSettingsTable.Companion.getTileBorderColorColumn()));
        return new CustomHomeScreenSettings(clubId, backgroundColor, itemsPerRow, horizontalTextAlignment, textShadowEnabled, homeScreenItemsShape, headerBackgroundType, useBackgroundImage, backgroundImage, backgroundOverlayColor, backgroundOverlayOpacity, tileBorderColor);
    }

    @Override
    public ContentValues toContentValues(CustomHomeScreenSettings customHomeScreenSettings) {
        ContentValues values = new ContentValues();
        // Keys are the same column names that mapCursor reads, so the result can be used directly
        // to insert or update that row.
        values.put(CustomHomeScreenSettingsTable.Companion.getClubIdColumn(), customHomeScreenSettings.getClubId());
        values.put(CustomHomeScreenSettingsTable.Companion.getBackgroundColorColumn(), customHomeScreenSettings.getBackgroundColor());
        values.put(CustomHomeScreenSettingsTable.Companion.getItemsPerRowColumn(), customHomeScreenSettings.getItemsPerRow());
        values.put(CustomHomeScreenSettingsTable.Companion.getHorizontalTextAlignmentColumn(), customHomeScreenSettings.getHorizontalTextAlignment());
        // SQLite has no boolean type, so flags are written as 1 for true and 0 for false.
        values.put(CustomHomeScreenSettingsTable.Companion.getTextShadowEnabledColumn(), customHomeScreenSettings.isTextShadowEnabled() ? 1 : 0);
        values.put(CustomHomeScreenSettingsTable.Companion.getShapeColumn(), customHomeScreenSettings.getHomeScreenItemsShape());
        values.put(CustomHomeScreenSettingsTable.Companion.getHeaderBackgroundTypeColumn(), customHomeScreenSettings.getHeaderBackgroundType());
        // useBackgroundImage is a nullable Boolean; Boolean.TRUE.equals turns null into 0 instead
        // of throwing on unboxing, so null is stored the same as false.
        values.put(CustomHomeScreenSettingsTable.Companion.getUseBackgroundImageColumn(), Boolean.TRUE.equals(customHomeScreenSettings.getUseBackgroundImage()) ? 1 : 0);
        values.put(CustomHomeScreenSettingsTable.Companion.getBackgroundImageColumn(), customHomeScreenSettings.getBackgroundImage());
        values.put(CustomHomeScreenSettingsTable.Companion.getBackgroundOverlayColorColumn(), customHomeScreenSettings.getBackgroundOverlayColor());
        // A null opacity is stored as SQL NULL, which mapCursor turns back into null rather than
        // 0.
        values.put(CustomHomeScreenSettingsTable.Companion.getBackgroundOverlayOpacityColumn(), customHomeScreenSettings.getBackgroundOverlayOpacity());
        values.put(CustomHomeScreenSettingsTable.Companion.getTileBorderColorColumn(), customHomeScreenSettings.getTileBorderColor());
        return values;
    }

    /** The club's home screen settings from its app settings; null when the club has none. */
    public CustomHomeScreenSettings fromJsonModel(long clubId, velrato.android.common.domain.api.clubsettings.jsonmodel.CustomHomeScreenSettingsJsonModel model) {
        // A missing JSON block yields null rather than default settings, so callers must handle a
        // null result.
        if (model == null) {
            return null;
        }
        // clubId comes from the argument, not from the model; the tile border colour is taken from
        // the model's homescreenTileBorderColor field.
        return new CustomHomeScreenSettings(clubId, model.backgroundColor, model.itemsPerRow, model.horizontalTextAlignment,
                model.textShadowEnabled, model.homescreenItemsShape, model.headerBackgroundType, model.useBackgroundImage,
                model.backgroundImage, model.backgroundOverlayColor, model.backgroundOverlayOpacity, model.homescreenTileBorderColor);
    }
}
