package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.common.R
import velrato.android.networking.api.auth.ITestAccountProvider
import javax.inject.Inject

/**
 * Test accounts of a club may look around but not change anything on the server.
 */
class TestAccountProvider @Inject constructor() : ITestAccountProvider {

    @Inject lateinit var resourceRetriever: ResourceRetriever

    override val isTestAccountEnabled: Boolean get() = VelratoAppBase.prefs.hasTestAccount()
    override val testAccountClubId: Long get() = VelratoAppBase.prefs.testAccountClubId
    override val errorMessage: String get() = resourceRetriever.getString(R.string.apple_test_account_action_unsupported_action)
}
