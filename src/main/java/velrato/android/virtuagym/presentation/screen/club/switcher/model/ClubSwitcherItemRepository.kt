package velrato.android.virtuagym.presentation.screen.club.switcher.model

import velrato.android.common.data.db.Repository
import javax.inject.Inject

/**
 * The clubs of the user as switcher items; the query itself is built by [ClubSwitcherRetrieveInteractor].
 */
class ClubSwitcherItemRepository @Inject constructor() : Repository<ClubSwitcherItem>() {
    @Inject
    lateinit var mapper: ClubSwitcherItemMapper
}
