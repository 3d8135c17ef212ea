package velrato.android.virtuagym.presentation.screen.home.community.view.groups.model

import velrato.android.common.data.db.Repository
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/** The user's groups for the groups card; see findJoined. */
class GroupCardItemRepository @Inject constructor() : Repository<GroupCardGroupItem>() {
    @Inject lateinit var mapper: GroupCardItemMapper
    @Inject lateinit var userDetails: UserDetails
}
