/*
 * Builds the database row for a navigation item, and builds items from a club's JSON navigation
 * list. Both directions use one fixed pairing of item fields to columns, for example the visible
 * field with the deleted column and the url field with the web link authentication method column.
 * A new field therefore needs a matching change in both methods.
 */
package velrato.android.common.domain.model.club.navigationitem;

import android.content.ContentValues;

import velrato.android.common.data.Mapper;
import velrato.android.common.domain.db.navigationitem.NavigationItemTable;

import javax.inject.Inject;

public class NavigationItemMapper extends Mapper implements Mapper.ContentValuesMapper<NavigationItem> {

    @Inject
    public NavigationItemMapper() {
    }

    @Override
    public ContentValues toContentValues(NavigationItem navigationItem) {
        ContentValues values = new ContentValues();
        values.put(NavigationItemTable.Companion.getIdColumn(), navigationItem.id);
        values.put(NavigationItemTable.Companion.getClubIdColumn(), navigationItem.clubId);
        values.put(NavigationItemTable.Companion.getHomeScreenVisibleColumn(), navigationItem.enabled ? 1 : 0);
        values.put(NavigationItemTable.Companion.getHomeScreenLabelColumn(), navigationItem.title);
        values.put(NavigationItemTable.Companion.getHomeScreenOrderColumn(), navigationItem.position);
        values.put(NavigationItemTable.Companion.getHomeScreenPictureColumn(), navigationItem.identifier);
        values.put(NavigationItemTable.Companion.getItemBackgroundColorColumn(), navigationItem.label);
        // visibility must be non-null here, or the getId call throws a NullPointerException; its
        // id of 0, 1 or 2 is what fromInt reads back.
        values.put(NavigationItemTable.Companion.getProOnlyColumn(), navigationItem.visibility.getId());
        values.put(NavigationItemTable.Companion.getAppLinkColumn(), navigationItem.iconName);
        values.put(NavigationItemTable.Companion.getWebLinkAuthenticationMethodColumn(), navigationItem.url);
        // visible true stores 1, matching fromJsonModels, which sets visible only when deleted
        // equals 1.
        values.put(NavigationItemTable.Companion.getDeletedColumn(), navigationItem.visible ? 1 : 0);
        return values;
    }

    /** Items of a club's app settings; fields are paired the same way as in toContentValues. */
    public java.util.List<NavigationItem> fromJsonModels(long clubId, java.util.List<velrato.android.common.domain.api.clubsettings.jsonmodel.NavigationItemJsonModel> jsonModels) {
        java.util.List<NavigationItem> items = new java.util.ArrayList<>();
        // A null list gives an empty, modifiable list, so callers never receive null.
        if (jsonModels == null) {
            return items;
        }
        for (velrato.android.common.domain.api.clubsettings.jsonmodel.NavigationItemJsonModel model : jsonModels) {
            // Items keep the JSON order; an unknown proOnly value makes fromInt throw and abandons
            // the whole list, and a deleted value of 0 or 2 gives visible false.
            items.add(new NavigationItem(
                    model.navigationItemId,
                    clubId,
                    model.homeScreenVisible,
                    model.homeScreenLabel,
                    model.homeScreenOrder,
                    model.homeScreenPictureAndroid,
                    model.itemBackgroundColor,
                    NavigationItem.Visibility.fromInt(model.proOnly),
                    model.androidLink,
                    model.webLinkAuthenticationMethod,
                    model.deleted == 1));
        }
        return items;
    }
}
