/*
 * Shows the check-in QR code full screen and serves as the presenter's View. onCreate injects
 * dependencies, offsets the cancel button below the status bar, links itself to the presenter,
 * loads the current club once for the first render, tints the background and marks the window
 * secure. onResume redraws at once and starts a 15-second timer; onPause clears every subscription
 * in the presenter's shared container, so each resume starts a fresh timer. Intent extras choose
 * the member id source and scale the code.
 */
package velrato.android.virtuagym.presentation.screen.qrcodegenerator.view

import android.os.Bundle
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.applySchedulers
import com.belvevia.certificatetransparency.statusBarHeightPx
import com.belvevia.certificatetransparency.tintWith
import com.belvevia.certificatetransparency.subscribeSafely
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.qr.QrCodeGenerator
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.BuildFlavourConfig
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.qrcodegenerator.presenter.QrCodeGeneratorPresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_qr_code_generator.*
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Actions
import rx.internal.util.ActionSubscriber
import rx.internal.util.InternalObservableUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class QrCodeGeneratorActivity : BaseActivity(), QrCodeGeneratorPresenter.View {

    @Inject
    lateinit var presenter: QrCodeGeneratorPresenter

    @Inject
    lateinit var qrCodeGenerator: QrCodeGenerator

    @Inject
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qr_code_generator)

        // Injection must finish before presenter is touched below, since the injected fields are
        // lateinit.
        Injector.obtain(this).inject(this)

        setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        cancel_button.setOnClickListener { finish() }

        // move the cancel button down by the status bar inset
        val cancelButtonParams = cancel_button.layoutParams as ConstraintLayout.LayoutParams
        // The status bar is transparent and content draws beneath it, so the top margin becomes
        // its height plus the original margin; the right and bottom margins are set to 0.
        cancelButtonParams.setMargins(cancelButtonParams.leftMargin, resources.statusBarHeightPx() + cancelButtonParams.topMargin, 0, 0)
        cancel_button.layoutParams = cancelButtonParams

        // Assigned before the club subscription so that onClubLoaded can reach the view.
        presenter.view = this

        // A null club is skipped, so neither the logo nor the size adjustment is applied; onResume
        // still draws the code.
        val clubSubscription = presenter.clubRepository.selectCurrentClub().applySchedulers().subscribeSafely { currentClub ->
            if (currentClub != null) presenter.onClubLoaded(currentClub)
        }
        presenter.subscriptions.add(clubSubscription)

        if (!BuildFlavourConfig.debuggable) {
            // apply the primary color onto the layout
            setBackgroundColor(presenter.primaryColor.color)
        }

        setSecureScreen()
    }

    override fun onPause() {
        super.onPause()
        // clear unsubscribes both the club load and the timer, but leaves the container usable for
        // the next onResume.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // The interval's first tick comes only after 15 seconds, so the code is drawn right away
        // here.
        presenter.updateQrCode()

        val updateHandler = Observable.interval(15, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionSubscriber<Long>(
                        Action1 { presenter.onQrCodeTimerTick() },
                        InternalObservableUtils.ERROR_NOT_IMPLEMENTED,
                        Actions.empty<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>()))

        // Added here so that onPause stops this timer.
        presenter.subscriptions.add(updateHandler)

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.QR_GENERATOR)
    }

    override fun setSecureScreen() {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        val flags = WindowManager.LayoutParams.FLAG_SECURE
        window.setFlags(flags, flags)
    }

    override fun setBackgroundColor(color: Int) {
        // mutate keeps the tint from reaching other users of the same drawable state.
        val backgroundDrawable = screen_container.background.mutate()
        backgroundDrawable.tintWith(color)
    }

    override fun showClubLogo(clubLogo: String) {
        imageLoader.load(clubLogo).into(club_logo)
    }

    override fun showQrCode(content: String) {
        // Each redraw builds a new bitmap, passing 512 and ZXing's lowest error correction level,
        // L.
        val bmp = qrCodeGenerator.generateBitmap(content, 512, ErrorCorrectionLevel.L)
        qr_code.setImageBitmap(bmp)
    }

    override fun useClubMemberId(): Boolean {
        // When the extra is absent this is false, so the external member id is used.
        return intent.getBooleanExtra("use_club_member_id", false)
    }

    override fun applyQrCodeSize() {
        // sizes below 30 are raised to 30 ..
        var size = intent.getIntExtra("qr_code_size", 100)
        // For example, an extra of 20 becomes 30, which shrinks a 350 width to 105.
        if (size < 30) size = 30
        // .. sizes of 100 and above keep the full size
        if (size < 100) {
            val layout: ConstraintLayout.LayoutParams = qr_code_border.layoutParams as ConstraintLayout.LayoutParams
            // The multiplication runs first, so only the final result is rounded down. For example,
            // a width of 350 at size 50 gives 175.
            layout.width = (qr_code_border.width * size) / 100
            // The height is scaled by the same percentage, which keeps the border's proportions up
            // to rounding.
            layout.height = (qr_code_border.height * size) / 100
            qr_code_border.layoutParams = layout
        }
    }

    override fun showError() {
        // Only the text changes; the QR image stays as it was.
        qr_code_text.text = resources.getString(R.string.unable_to_create_qr_code)
    }

    companion object
}
