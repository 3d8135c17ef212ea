/*
 * Lists the club contact channels, each paired with the string resource used as its label in the
 * options dialog.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact

import velrato.virtuagym.client.android.R

enum class ClubContactOption (
    val nameResId: Int
) {

    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    WEBSITE(R.string.website),
    FACEBOOK(R.string.facebook);

}
