/*
 * Presenter for the week schedule widget holding field-injected interactors, navigator and bus,
 * the attached view, and a CompositeSubscription. ShowItemsAction drives the view through the View
 * interface declared here.
 */
package velrato.android.virtuagym.presentation.widget.weekschedule.presenter

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryItemClickInteractor
import velrato.android.virtuagym.presentation.widget.weekschedule.model.WeekDiaryBus
import velrato.android.virtuagym.presentation.widget.weekschedule.model.WeekDiaryInteractor

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class WeekScheduleWidgetPresenter
@Inject constructor() : Presenter() {

    @Inject
    lateinit var weekDiaryInteractor: WeekDiaryInteractor

    @Inject
    lateinit var diaryItemClickInteractor: DiaryItemClickInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var weekDiaryBus: WeekDiaryBus

    // Must be assigned before ShowItemsAction runs; reading this lateinit field earlier throws.
    lateinit var view: WeekScheduleWidgetPresenter.View
    // Created eagerly with the presenter so subscriptions can be added and unsubscribed together.
    val subscriptions = CompositeSubscription()

    // ShowItemsAction calls these in complementary pairs: content shown with the empty state
    // hidden, or the reverse.
    interface View {

        fun showItems(items: List<ListItem>)

        fun showEmptyState()

        fun hideEmptyState()

        fun showContent()

        fun hideContent()
    }
}
