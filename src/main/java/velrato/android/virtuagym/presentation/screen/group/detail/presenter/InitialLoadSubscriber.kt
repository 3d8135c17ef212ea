package velrato.android.virtuagym.presentation.screen.group.detail.presenter

import velrato.android.common.domain.model.group.Group

internal class InitialLoadSubscriber(
    private val presenter: GroupDetailPresenter
) : Function1<Group?, Unit> {

    override fun invoke(group: Group?) {
        // The remote reload starts first, and the cached group given here is shown meanwhile.
        presenter.reloadDataFromRemote()

        group?.let {
            // showGroup stores the group, so trackScreen below has a group to report.
            presenter.showGroup(it)

            // Push the screen to Firebase with extra parameters such as the group name.
            presenter.trackScreen()
        }
    }

}
