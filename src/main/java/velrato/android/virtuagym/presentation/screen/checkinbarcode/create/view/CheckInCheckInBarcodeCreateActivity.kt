/*
 * Hosts the form for adding a check-in barcode and serves as its view. onCreate wires the
 * presenter by hand from the activity component and fresh data mapper and validator instances. The
 * button handler reads the id and name, has the interactor build the barcode and passes it to
 * saveBarcode. Any exception on that path is shown as an error on the id field. Pending saves are
 * dropped on pause, and the screen is tracked on each resume.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view

import android.os.Bundle
import android.view.WindowManager
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeDataMapper
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText
import velrato.android.virtuagym.data.barcode.BarcodeValidator
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_check_in_barcode_create.*
import javax.inject.Inject

class CheckInCheckInBarcodeCreateActivity : BaseActivity(), CheckInBarcodeCreateView {

    companion object

    @Inject lateinit var presenter: CheckInBarcodeCreatePresenter

    override fun getBarcodeName(): String {
        val barcodeName: BrandAwareEditText = findViewById(R.id.barcode_name)
        // Null text yields an empty string, so the interactor never receives a null name.
        return barcodeName.text?.toString() ?: ""
    }

    override fun getBarcodeId(): String {
        val barcodeId: BrandAwareEditText = findViewById(R.id.barcode_id)
        return barcodeId.text?.toString() ?: ""
    }

    override fun showIdError(msgStringId: String?) {
        val barcodeId: BrandAwareEditText = findViewById(R.id.barcode_id)
        barcodeId.error = msgStringId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_barcode_create)
        // The explicit cast gives access to lifecycleProvider and the create methods below; any
        // other component type throws ClassCastException here.
        val component = Injector.getFitnessActivityComponent(this) as DaggerFitnessActivityComponent
        // Assigns the field directly instead of using field injection, so the presenter's and
        // interactor's lateinit dependencies are all set here; view is set later.
        presenter = CheckInBarcodeCreatePresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            checkInBarcodeCreateInteractor = CheckInBarcodeCreateInteractor().apply {
                mCheckInBarcodeDataMapper = CheckInBarcodeDataMapper()
                mBarcodeValidator = BarcodeValidator()
            }
            navigator = component.createNavigator()
            analyticsInteractor = component.createFirebaseAnalyticsInteractor()
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.check_in_barcode_create_title)
        displayCancel(toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(velrato.android.coaching.R.color.white_fifty_percent_alpha, screen_container)
        button.setOnClickListener {
            with(presenter) {
                try {
                    val barcodeId = view.getBarcodeId()
                    val barcodeName = view.getBarcodeName()
                    val barcode = checkInBarcodeCreateInteractor.createBarcode(barcodeId, barcodeName)
                    saveBarcode(barcode)
                } catch (e: Exception) {
                    view.showIdError(e.message)
                }
            }
        }
        // The click handler reads presenter.view, so it must be set before the first click; the
        // end of onCreate is early enough because clicks arrive later.
        presenter.view = this
        adjustSoftInput()
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribes an unfinished insert, so leaving mid-save neither sets RESULT_OK nor
        // finishes.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CHECK_IN_BARCODE_CREATE)
    }

    override fun adjustSoftInput() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
