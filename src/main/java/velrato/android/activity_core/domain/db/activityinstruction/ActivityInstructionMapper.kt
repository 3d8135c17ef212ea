/*
 * Turns a cursor row of the instruction table into an ActivityInstruction holding its description
 * text.
 */
package velrato.android.activity_core.domain.db.activityinstruction

import android.database.Cursor
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.Mapper
import javax.inject.Inject

class ActivityInstructionMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<ActivityInstruction> {

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the description
     * column.
     */
    override fun mapCursor(cursor: Cursor): ActivityInstruction =
        ActivityInstruction(cursor.getString(cursor.getColumnIndexOrThrow(ActivityInstructionTable.descriptionColumn)))
}
