package velrato.android.virtuagym.presentation.widget.card.history.presenter

import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.card.history.HistoryCardBus
import velrato.android.virtuagym.presentation.widget.card.history.model.HistoryCardModel
import velrato.android.virtuagym.presentation.widget.card.history.view.HistoryCard
import javax.inject.Inject

/**
 * The history card: kilocalories burned per day over the last 7 days, or per week over the last 4 weeks (the
 * choice is kept in the preferences). A tap on a bar opens the diary on that day (a week's first day).
 */
class HistoryCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var model: HistoryCardModel
    @Inject lateinit var navigator: Navigator

    lateinit var view: HistoryCard

    val compositeSubscription = CompositeSubscription()

    /** The bars grow in the first time only. */
    private var animateNextLoad = true

    fun isFourWeeksSelected(): Boolean =
        VelratoAppBase.prefs.sharedPreferences.getInt("history_card_option", HistoryCardModel.Options.OPTION_7_DAYS.id) ==
            HistoryCardModel.Options.OPTION_4_WEEKS.id

    fun onSevenDaysViewSelected() = selectOption(HistoryCardModel.Options.OPTION_7_DAYS)

    fun onFourWeeksViewSelected() = selectOption(HistoryCardModel.Options.OPTION_4_WEEKS)

    private fun selectOption(option: HistoryCardModel.Options) {
        model.saveOption(option)
        view.updatePeriodText()
        animateNextLoad = true
        reloadData()
    }

    fun reloadData() {
        val animate = animateNextLoad
        animateNextLoad = false
        scope.launch {
            try {
                val items = if (isFourWeeksSelected()) model.getWeekItems() else model.getDayItems()
                view.showItems(items, animate)
            } catch (e: Exception) {
                Logger.recordException(e)
            }
        }
    }

    fun subscribeToItemClicked() {
        compositeSubscription.add(HistoryCardBus.subject.subscribe { item -> navigator.openDiary(item.startDay) })
    }
}
