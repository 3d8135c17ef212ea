/*
 * On a successful unlike request, only refreshes the likers button through the presenter.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter

import rx.functions.Action1

class UnlikePostSuccessAction<T>(val presenter: StreamItemBasePresenter) : Action1<T> {
    override fun call(t: T) {
        presenter.updateLikersButton()
    }
}
