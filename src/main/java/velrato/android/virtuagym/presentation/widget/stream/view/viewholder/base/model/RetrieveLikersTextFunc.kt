/*
 * Wraps the companion likers-text builder as an Rx Func1, so it can serve as a mapping step.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model

import velrato.android.common.domain.model.usercompact.UserCompact

import rx.functions.Func1

class RetrieveLikersTextFunc(private val interactor: StreamItemLikersInteractor) : Func1<MutableList<UserCompact>, String> {

    /**
     * Passes the held interactor along, because the builder reads its user details and resources.
     */
    override fun call(usersCompact: MutableList<UserCompact>): String = StreamItemLikersInteractor.buildLikersText(interactor, usersCompact)
}
