/*
 * Turns actions on diary-day items into Rx Singles that change the stored activities: mark done,
 * mark undone or mark deleted. Each single-item method loads a record by the item's activityId,
 * passes it through the injected repositories or mapper, and then emits the same item it was
 * given. The bulk methods read the shared selector's current selection and clear it. They then
 * filter the items, run a single-item method on each, and zip the results into one list. The
 * mutable items field is searched to pair plan headers with their footers.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.zipAll
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoInteractor
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planfooter.PlanFooterItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader.PlanHeaderItem
import rx.Single
import rx.functions.Func1
import javax.inject.Inject

class ActivityDiaryDaySelectInteractor @Inject constructor() {

    @Inject lateinit var activityInfoInteractor: ActivityInfoInteractor
    @Inject lateinit var activityInfoRepository: ActivityInfoRepository
    @Inject lateinit var activityRepository: ActivityRepository
    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var selector: ActivityDiaryDaySelector
    /**
     * Holds the list searched by findFooterForHeader; if it is left empty, that lookup returns
     * null.
     */
    var items: MutableList<ListItem> = ArrayList()

    fun isSelectionEmpty(): Boolean {
        return selector.getSelectedItems().isEmpty()
    }

    /**
     * Sets the flag on the in-memory item before anything is loaded. It then loads ActivityInfo by
     * activityId and hands it to updateActivityCalories, and emits the original item rather than
     * the stored result. A null lookup result throws at the !!.
     */
    fun markAsDone(item: ActivityDiaryDayItem): Single<ActivityDiaryDayItem> {
        item.activity?.isDone = true

        return activityInfoRepository.findById(item.activityId)
                .flatMap { activityInfo: ActivityInfo? -> activityInfoInteractor.updateActivityCalories(activityInfo!!) }
                .map { item }
    }

    fun markAsUndone(item: ActivityDiaryDayItem): Single<ActivityDiaryDayItem> {
        item.activity?.isDone = false

        // Unlike markAsDone, this chain is wrapped in applySchedulers. It loads the activity, then
        // its definition by definitionRemoteId, and joins the two into an ActivityInfo before
        // saving through activityDataMapper.
        return applySchedulers(activityRepository.findById(item.activityId)
                .flatMap({ activity ->
                    activityDefinitionRepository.selectOne(activity!!.definitionRemoteId)
                            .flatMap({ activityDefinition ->
                                val activityInfo = ActivityInfo(activity, activityDefinition!!)
                                // The undone state must be set here, before updateActivity on the
                                // next line receives this same activity object.
                                activityInfo.activity!!.markUndone()
                                activityDataMapper.updateActivity(activityInfo.activity!!)
                            })
                }).map { item })
    }

    fun markDeleted(item: ActivityDiaryDayItem): Single<ActivityDiaryDayItem> {
        return activityRepository.findById(item.activityId)
                .flatMap { activity -> activityDataMapper.markActivityDeleted(activity!!) }
                .map { item }
    }

    fun markSelectionAsDone(): Single<List<ActivityDiaryDayItem>> {
        // Only items not yet done are passed on, so items that are already done are never sent
        // through markAsDone again.
        return mapSelectedItems({ !it.isDone() }, { markAsDone(it) })
    }

    fun markSelectionAsUndone(): Single<List<ActivityDiaryDayItem>> {
        // Only done items reach markAsUndone; undone items in the selection are dropped without
        // any change.
        return mapSelectedItems({ it.isDone() }, { markAsUndone(it) })
    }

    fun findFooterForHeader(item: PlanHeaderItem): ListItem? {
        // Returns the first PlanFooterItem whose planInstanceIds equal the header's own, or null
        // if no footer matches.
        return items.find { otherItem -> otherItem is PlanFooterItem && otherItem.planInstanceIds == item.planInstanceIds }
    }

    // Applies the mapper to every selected day item that passes the filter and combines the results.
    fun mapSelectedItems(filter: (ActivityDiaryDayItem) -> Boolean,
                         mapper: (ActivityDiaryDayItem) -> Single<ActivityDiaryDayItem>): Single<List<ActivityDiaryDayItem>> {
        // The selection is read before it is cleared, so only items chosen up to this call are
        // mapped.
        val selectedItems = selector.getSelectedDayItems()
        selector.deselectAll()

        // For example, with three selected items of which two pass the filter, two Singles are
        // zipped and the result list has two items.
        return zipAll(selectedItems.filter(filter).map(mapper))
    }

    /**
     * Reads the input as a Number and emits the captured list when it is above zero, otherwise a
     * new empty list. For example, 2 gives the list and 0 gives an empty one. An input that is not
     * a Number throws ClassCastException.
     */
    class MoveSelectionToDayMapper<T, R> internal constructor(private val list: List<ActivityDiaryDayItem>) : Func1<T, R> {

        override fun call(nrOfWeeksInSelection: T): R {
            @Suppress("UNCHECKED_CAST")
            return (if ((nrOfWeeksInSelection as Number).toInt() > 0) list else ArrayList<ActivityDiaryDayItem>()) as R
        }

    }

    /**
     * Ignores its input and always emits the list captured at construction.
     */
    class MarkSelectionDeletedMapper<T, R> internal constructor(private val list: List<ActivityDiaryDayItem>) : Func1<T, R> {

        override fun call(objects: T): R {
            @Suppress("UNCHECKED_CAST")
            return list as R
        }
    }
}
