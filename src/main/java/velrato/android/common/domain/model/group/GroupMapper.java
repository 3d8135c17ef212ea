/*
 * Converts groups between three forms: JSON API models, database rows read through a Cursor, and
 * ContentValues for writing rows. The column names that toContentValues writes are the ones
 * mapCursor reads back, so a stored group round-trips, with each boolean flag stored as 1 or 0.
 * mapJsonModels sends each element through mapJsonModel, which also turns the HTML in the name and
 * description into plain text.
 */
package velrato.android.common.domain.model.group;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.Html;

import velrato.android.common.data.Mapper;
import velrato.android.common.data.db.CursorHelper;
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupMapper extends Mapper implements Mapper.JsonModelMapper<GroupJsonModel, Group>, Mapper.ContentValuesMapper<Group>, Mapper.CursorMapper {
    /**
     * Empty constructor marked for injection so Dagger can create the mapper.
     */
    @Inject
    public GroupMapper() {
    }

    /**
     * Keeps input order in a new list; an empty input gives an empty list, and a null list throws
     * NullPointerException in the loop.
     */
    @Override
    public List<Group> mapJsonModels(List<GroupJsonModel> gsonModels) {
        ArrayList<Group> groups = new ArrayList<>();
        for (GroupJsonModel gsonModel : gsonModels) {
            groups.add(mapJsonModel(gsonModel));
        }
        return groups;
    }

    /**
     * Reads the cursor's current row, so the caller must have moved the cursor onto a row first;
     * getColumnIndexOrThrow throws IllegalArgumentException when a named column is missing.
     */
    @Override
    public Object mapCursor(Cursor cursor) {
        return new Group(cursor.getInt(cursor.getColumnIndexOrThrow("group_id")), cursor.getString(cursor.getColumnIndexOrThrow("name")), cursor.getString(cursor.getColumnIndexOrThrow("descr")), cursor.getString(cursor.getColumnIndexOrThrow("language")), CursorHelper.getBoolean(cursor, "joinable"), CursorHelper.getBoolean(cursor, "allowed_to_comment"), CursorHelper.getBoolean(cursor, "allowed_to_post"), cursor.getInt(cursor.getColumnIndexOrThrow("nr_members")), CursorHelper.getBoolean(cursor, "joined"), CursorHelper.getBoolean(cursor, "pending_invitation"), cursor.getInt(cursor.getColumnIndexOrThrow("club_id")), cursor.getString(cursor.getColumnIndexOrThrow("avatar")), cursor.getString(cursor.getColumnIndexOrThrow("header_image")));
    }

    public Group mapJsonModel(GroupJsonModel model) {
        // The club id arrives as text; it stays null when it is not a number.
        Integer clubId = null;
        // For example "12" gives 12, while "12a" leaves clubId null.
        try {
            clubId = Integer.valueOf(model.clubId);
        } catch (NumberFormatException e) {
        }
        // Html.fromHtml turns markup and entities into plain text, e.g. "Run &amp; Walk" becomes
        // "Run & Walk"; allowedToComment arrives as an int flag, where only 1 means true.
        return new Group(model.groupId, Html.fromHtml(model.name).toString(), Html.fromHtml(model.descr).toString(), model.language, model.joinable, model.allowedToComment == 1, model.allowedToPost, model.nrMembers, model.joined, model.pendingInvitation, clubId, model.avatar, model.headerImage);
    }

    /**
     * Keys match the column names mapCursor reads, and each boolean becomes 1 for true and 0 for
     * false.
     */
    public ContentValues toContentValues(Group group) {
        ContentValues db = new ContentValues();
        db.put("group_id", Integer.valueOf(group.getRemoteId()));
        db.put("name", group.getName());
        db.put("descr", group.getDescription());
        db.put("language", group.getLanguage());
        db.put("joinable", Integer.valueOf(group.getJoinable() ? 1 : 0));
        db.put("allowed_to_comment", Integer.valueOf(group.getAllowedToComment() ? 1 : 0));
        db.put("allowed_to_post", Integer.valueOf(group.getAllowedToPost() ? 1 : 0));
        db.put("nr_members", Integer.valueOf(group.getNumberOfMembers()));
        db.put("joined", Integer.valueOf(group.getJoined() ? 1 : 0));
        db.put("pending_invitation", Integer.valueOf(group.getPendingInvitation() ? 1 : 0));
        db.put("club_id", group.getClubId());
        db.put("avatar", group.getThumbImageId());
        db.put("header_image", group.getHeaderImageId());
        return db;
    }
}
