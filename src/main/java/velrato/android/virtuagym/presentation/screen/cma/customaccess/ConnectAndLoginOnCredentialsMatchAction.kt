/*
 * Callback that repeats the connect request with connectAllowed set to true, using the email,
 * password and club members given at construction.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

import velrato.android.common.domain.model.club.member.ClubMemberIdentifier

class ConnectAndLoginOnCredentialsMatchAction(private val presenter: CmaCustomAccessPresenter, private val email: String, private val password: String, private val clubMembers: List<ClubMemberIdentifier>) : () -> Unit {
    override fun invoke() {
        presenter.connectUser(email, password, clubMembers, true)
    }
}
