/*
 * Carries club finder UI events between screens through RxJava 1 PublishSubjects. The subjects sit
 * in the companion object, so every ClubFinderBus instance, whether injected or created directly,
 * posts to and reads from the same streams. The post methods forward a value to one subject
 * through postToBus, and subscribeOnServiceCheckChanged attaches a listener to one. A
 * PublishSubject replays nothing, so a listener only receives events emitted after it subscribes.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view

import com.belvevia.certificatetransparency.postToBus
import com.belvevia.certificatetransparency.listenToBus
import rx.Subscription
import rx.functions.Action1
import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderListItemClicked
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchDialog
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchServiceItemViewHolder
import javax.inject.Inject
import rx.subjects.PublishSubject

class ClubFinderBus @Inject constructor() : RxBus() {

    companion object {
        /**
         * Unit? subjects below carry no payload, because the event itself is the signal, and they
         * are posted with null.
         */
        val onSearchDialogResult: PublishSubject<ClubFinderSearchDialog.SearchResult> = PublishSubject.create()
        val sOnStateChanged: PublishSubject<ClubFinderStateHandler.StateChanged> = PublishSubject.create()
        val sOnFooterSingleTapUp: PublishSubject<Unit?> = PublishSubject.create()
        val sOnFooterDraggedUp: PublishSubject<Unit?> = PublishSubject.create()
        val sOnClubListItemClicked: PublishSubject<ClubFinderListItemClicked> = PublishSubject.create()
        val sOnClubDataUpdated: PublishSubject<ClubFinderActivity.ClubDataUpdated> = PublishSubject.create()
        val sOnServiceCheckChanged: PublishSubject<ClubFinderSearchServiceItemViewHolder.ServiceCheckChanged> = PublishSubject.create()
    }

    fun postClubListItemClicked(clubFinderListItemClicked: ClubFinderListItemClicked) {
        postToBus(sOnClubListItemClicked, clubFinderListItemClicked)
    }

    fun postServiceCheckChanged(serviceResponse: ClubFinderSearchServiceItemViewHolder.ServiceCheckChanged) {
        postToBus(sOnServiceCheckChanged, serviceResponse)
    }

    /**
     * The Kotlin lambda is wrapped in an RxJava Action1. The returned Subscription is the only
     * handle for detaching the listener, so the caller must keep it and unsubscribe.
     */
    fun subscribeOnServiceCheckChanged(action: (ClubFinderSearchServiceItemViewHolder.ServiceCheckChanged) -> Unit): Subscription =
        listenToBus(sOnServiceCheckChanged, Action1<ClubFinderSearchServiceItemViewHolder.ServiceCheckChanged> { action(it) })

    /**
     * Search dialog results travel on onSearchDialogResult, which has no s prefix, unlike the
     * other subjects.
     */
    fun publishSearchClicked(searchResult: ClubFinderSearchDialog.SearchResult) {
        postToBus(onSearchDialogResult, searchResult)
    }
}
