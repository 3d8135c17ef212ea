package velrato.android.features.vod.presentation.widget.videocollection.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.features.vod.domain.navigation.NavigatorVideoOnDemand
import javax.inject.Inject

class VideoOnDemandCollectionPresenter @Inject constructor(
) : Presenter<VideoOnDemandCollectionPresenter.View>() {

    /**
     * These fields are set by injection after construction. Reading one before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var navigatorVideoOnDemand: NavigatorVideoOnDemand
    @Inject lateinit var proNavigator: IProNavigator
    @Inject lateinit var becomeProController: BecomeProController

    /**
     * An empty marker interface, so the presenter needs nothing from its view.
     */
    interface View
}
