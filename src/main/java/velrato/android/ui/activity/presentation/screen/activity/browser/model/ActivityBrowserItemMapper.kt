/*
 * Maps the current row of an activity-definition cursor to an ActivityBrowserItem, reusing the
 * inherited ActivityItemMapper readers and always using the default activity drawable as the icon.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.common.data.Mapper
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemMapper
import javax.inject.Inject

class ActivityBrowserItemMapper @Inject constructor() : ActivityItemMapper(), Mapper.CursorMapper<ActivityBrowserItem> {

    /**
     * The subtitle is the primary muscle column; getColumnIndexOrThrow throws if the query did not
     * select it.
     */
    override fun getSubtitle(cursor: Cursor): String? {
        return cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefinitionTable.MUSCLE_PRIMARY))
    }

    /**
     * The caller must position the cursor on a row first, and the argument order must match the
     * ActivityBrowserItem constructor.
     */
    override fun mapCursor(cursor: Cursor): ActivityBrowserItem {
        return ActivityBrowserItem(
                getActivityDefinitionId(cursor),
                getName(cursor),
                R.drawable.ic_activity_default,
                getThumbnailId(cursor),
                getSubtitle(cursor),
                isPro(cursor),
                getEquipment(cursor)
        )
    }
}
