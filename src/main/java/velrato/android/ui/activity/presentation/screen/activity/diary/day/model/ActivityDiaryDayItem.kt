package velrato.android.ui.activity.presentation.screen.activity.diary.day.model

import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import androidx.core.util.Pair
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkableActivityListItem

/**
 * Diary row for one day: id identifies the row and activityId the activity. A plan instance id of
 * zero or below counts as absent.
 */
class ActivityDiaryDayItem(
    override val id: Long,
    val activityId: Long,
    name: String?,
    colorRes: Int,
    detail: String?,
    notes: String?,
    val isPlanned: Boolean,
    val sortOrder: Int?,
    val hasLinkedPrevious: Boolean,
    var hasLinkedNext: Boolean,
    isDone: Boolean,
    leaderboardCount: Int?,
    isHidden: Boolean,
    isLocked: Boolean,
    activity: Activity?,
    val firstPlanInstanceId: Long,
    val secondPlanInstanceId: Long,
    val creationTime: Long,
    val activityEditableData: ActivityEditableData,
    var displayDensity: DisplayDensity,
    var actionMode: ActionMode = ActionMode.DEFAULT,
    isSelected: Boolean = false,
) : ActivityListItem(id, name, colorRes, detail, null, notes, isDone, false, leaderboardCount, activity), LinkableActivityListItem {

    /**
     * Selection (action mode) is kept apart from isChecked, which here means "linked to the next
     * activity".
     */
    private var selected = isSelected

    override fun isSelected(): Boolean = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun select() {
        selected = true
    }

    override fun deselect() {
        selected = false
    }

    override fun isDefaultMode(): Boolean = actionMode == ActionMode.DEFAULT

    override val isUnplanned: Boolean
        get() = !isPlanned

    /**
     * Fixed at construction. Planned items are never reorderable, so the grouper never puts them
     * into a linked group.
     */
    override val isReorderable: Boolean = !isPlanned

    /** The activity rows' view type in the training details adapters (1). */
    override val viewType: Int get() = 1

    val isPartOfLinkedGroup: Boolean
        get() = (hasLinkedNext || hasLinkedPrevious) && !isPlanned

    /**
     * Computed once from the immutable ids.
     */
    val hasPlanInstance = firstPlanInstanceId > 0 || secondPlanInstanceId > 0

    val planInstanceIds = Pair(firstPlanInstanceId, secondPlanInstanceId)

    /** The diary day screen groups rows by plan instance under these names. */
    val isPartOfPlanInstance: Boolean
        get() = hasPlanInstance

    val planInstanceTimeRange: Pair<Long, Long?>
        get() = Pair(firstPlanInstanceId, secondPlanInstanceId)

    fun isInPlanInstanceTimeRange(range: Pair<Long, Long>) = matchesPlanInstance(Pair(range.first, range.second))

    /** The id of the activity this row shows. */
    val diaryItemId: Long
        get() = activityId

    /** Whether the row can be marked done or undone: read-only rows cannot. */
    fun isMarkable(): Boolean = !isReadOnly()

    val done: Boolean
        get() = isDone()

    /** The plan instance ids, which rows must share to be linked together. */
    val linkIds: Pair<Long, Long>
        get() = planInstanceIds

    fun matchesPlanInstance(planInstanceIds: Pair<Long?, Long?>): Boolean {
        // An id of zero or below never matches, so two rows without plan instances are not matched
        // to each other. E.g. (5, 0) against (5, null) matches on the first id; (0, 7) against (0,
        // 8) does not.
        return (firstPlanInstanceId > 0 && planInstanceIds.first != null && firstPlanInstanceId == planInstanceIds.first)
                || (secondPlanInstanceId > 0 && planInstanceIds.second != null && secondPlanInstanceId == planInstanceIds.second)
    }

    /** Set while a change animation plays, so the next bind leaves the row as it is. */
    var skipBind = false

    /** Set on a row the user just marked done, so its done state animates once. */
    var isNew = false

    /** Set while the row's linked group is collapsed. */
    var isLinkCollapsed = false

    val advancedMode: DisplayDensity
        get() = displayDensity

    val editableData: ActivityEditableData
        get() = activityEditableData

    /** 0 shows the duration (cardio), 1 the number of sets (strength). */
    val subtitleMode: Int
        get() = if (activityEditableData.definition.isCardio) 0 else 1

    val imageUrl: String?
        get() = activityEditableData.definition.selectedAvatarThumb

    val placeholderImage: Int
        get() = thumbnailFallbackResId

    /** Icon of the app or device the activity came from, if any. */
    val externalSourceImage: Int?
        get() = activity?.externalOrigin?.let { ExternalOriginResources.getIconResource(it) }

    fun isReadOnly(): Boolean = activityEditableData.flowConfig.readOnly

    fun isDone(): Boolean = activity?.isDone == true

    fun isAnimatable(): Boolean = showAnimations

    enum class ActionMode {
        DEFAULT, SELECT, REORDER
    }

    override val stableId: Long
        get() = id

    // The link to the next activity is kept on the underlying activity.
    override var isChecked: Boolean
        get() = activity?.linkedToNextInOrder == true
        set(value) {
            activity?.linkedToNextInOrder = value
        }

    override fun equals(other: Any?): Boolean {
        // Rows compare equal by id alone; any other type falls back to the parent's equality.
        if (other is ActivityDiaryDayItem) {
            return id == other.id
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
