/*
 * Holds one club's contact details as a Serializable value, swapping a null name or logo URL for
 * an empty string and working out once, at construction, which contact channels can be offered.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact

import android.text.TextUtils
import java.io.Serializable

class ClubContactItem(
    val clubId: Long,
    clubName: String?,
    clubLogoUrl: String?,
    val clubLogoBackgroundColor: Int?,
    val email: String?,
    val website: String?,
    val phone: String?,
    val facebookPageUrl: String?,
    val hasSchedule: Boolean) : Serializable {

    val clubName = clubName ?: ""
    val clubLogoUrl = clubLogoUrl ?: ""
    val options: List<ClubContactOption>

    init {
        val availableOptions = ArrayList<ClubContactOption>()
        // Options keep the fixed order CALL, EMAIL, WEBSITE, FACEBOOK whatever the argument order,
        // and null and empty strings are both skipped; a club with only a website and a phone
        // gives [CALL, WEBSITE].
        if (!TextUtils.isEmpty(phone)) {
            availableOptions.add(ClubContactOption.CALL)
        }
        if (!TextUtils.isEmpty(email)) {
            availableOptions.add(ClubContactOption.EMAIL)
        }
        if (!TextUtils.isEmpty(website)) {
            availableOptions.add(ClubContactOption.WEBSITE)
        }
        if (!TextUtils.isEmpty(facebookPageUrl)) {
            availableOptions.add(ClubContactOption.FACEBOOK)
        }
        options = availableOptions
    }

}
