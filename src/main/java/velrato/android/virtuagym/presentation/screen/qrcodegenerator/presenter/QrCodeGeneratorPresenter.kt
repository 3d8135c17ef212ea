/*
 * Builds a JSON check-in payload from stored member ids and a server-adjusted timestamp, encrypts
 * it with a key computed from a club id, and hands the result to a View to draw as a QR code. The
 * view must be assigned before any method runs, because every path reaches it. onClubLoaded does
 * the first full render with logo and sizing, while updateQrCode, also reached through
 * onQrCodeTimerTick, only redraws the code with a fresh timestamp.
 */
package velrato.android.virtuagym.presentation.screen.qrcodegenerator.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.JsonObject
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.model.club.Club
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.BuildFlavourConfig
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class QrCodeGeneratorPresenter
@Inject
constructor() : ScreenPresenter() {

    interface View {
        fun setBackgroundColor(color: Int)
        fun setSecureScreen()
        fun showClubLogo(clubLogo: String)
        fun showQrCode(content: String)
        fun applyQrCodeSize()
        fun showError()
        fun useClubMemberId(): Boolean
    }

    @Inject
    lateinit var clubRepository: ClubRepository

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    @JvmField
    var encryptor: CryptLib? = null

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    // Set by the view before any other call; reading it earlier throws.
    lateinit var view: View

    // Filled and cleared by the view.
    val subscriptions = CompositeSubscription()

    fun onQrCodeTimerTick() {
        updateQrCode()
    }

    fun onClubLoaded(club: Club) {
        // Without an encryptor this shows the error and yields an empty string, which is still
        // passed to showQrCode below.
        val encryptedData = encryptQrContent(getQrCodeJson())

        // The print logo wins when hasPrintLogo is true; otherwise the club logo is used, or an
        // empty string when that is null.
        if (!BuildFlavourConfig.debuggable) {
            // load custom print logo or club logo
            view.showClubLogo(if (club.hasPrintLogo()) club.printLogo!! else club.logo ?: "")
        }

        view.showQrCode(encryptedData)
        // Sizing runs only on this first render, so timer redraws keep the size.
        view.applyQrCodeSize()

    }

    fun getQrCodeJson() : String {
        val vgMemberId = VelratoAppBase.prefs.preferences.getLong("member.member_id", 0)

        // The view's answer picks which stored id fills club_member_id; both keys fall back to an
        // empty string.
        val clubMemberId = when (view.useClubMemberId()) {
            true -> VelratoAppBase.prefs.preferences.getString("member.club_member_id", "")
            false -> VelratoAppBase.prefs.preferences.getString("member.external_member_id", "")
        }

        val qrCodeJsonObject = JsonObject()

        val timeOffsetInSeconds = VelratoAppBase.prefs.preferences.getLong("device_server_time_offset_seconds", 0)

        // The stored offset is subtracted from device time, so a device clock at 1000 with an
        // offset of 30 gives 970.
        val timestamp = Timestamp.now().toSeconds() - timeOffsetInSeconds

        qrCodeJsonObject.put("timestamp", timestamp)
        qrCodeJsonObject.put("vg_member_id", vgMemberId)
        qrCodeJsonObject.putOpt("club_member_id", clubMemberId)

        return qrCodeJsonObject.toString()
    }

    fun updateQrCode() {
        val data = encryptQrContent(getQrCodeJson())
        view.showQrCode(data)
    }

    fun encryptQrContent(dataAsJson: String): String {
        if (encryptor == null) {
            view.showError()
            return ""
        }

        // A positive superclub id is used as is; 0, the default when unset, falls back to the
        // primary club id.
        val clubId =
                VelratoAppBase.prefs.preferences.getLong("primary_club.superclub_id", 0).let {
            return@let when (it > 0) {
                true -> it
                false -> VelratoAppBase.prefs.getPrimaryClub()
            }
        }

        // The drawn content is this fixed prefix followed by the encrypted JSON, keyed by
        // computeCode of the chosen club id.
        val data = StringBuilder("vg_checkin_qr=")
                .append(encryptor!!.crypt(dataAsJson, encryptor!!.computeCode(clubId)))

        return data.toString()
    }

    companion object
}
