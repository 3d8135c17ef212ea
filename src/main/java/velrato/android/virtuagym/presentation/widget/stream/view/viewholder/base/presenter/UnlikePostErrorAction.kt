/*
 * On a failed unlike request, hides the unlike progress, restores the view's unlike state and
 * refreshes the likers button.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter

import rx.functions.Action1

class UnlikePostErrorAction<T>(val presenter: StreamItemBasePresenter) : Action1<T> {
    override fun call(t: T) {
        presenter.view.hideUnlikeProgress()
        presenter.view.restoreUnlikeState(presenter.streamItem)
        presenter.updateLikersButton()
    }
}
