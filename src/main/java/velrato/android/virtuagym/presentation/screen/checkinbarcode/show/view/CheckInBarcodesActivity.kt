/*
 * Pages through the user's check-in barcodes and passes the add and delete menu actions to
 * CheckInBarcodesPresenter. The presenter loads the barcodes on every resume and hands them to
 * setBarcodes, which builds one page fragment per barcode. currentPosition lets the presenter find
 * the page on screen. Subscriptions are cleared on pause, so a load that has not finished by then
 * never reaches the pages.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodesPresenter
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.presenter.DeleteWarningDialogListener
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * The user's check-in barcodes, one page each, to show at the club's entrance; a barcode can be added or
 * deleted. With no barcodes left the screen closes.
 */
class CheckInBarcodesActivity : BaseActivity(), CheckInBarcodesView {

    @Inject lateinit var presenter: CheckInBarcodesPresenter

    private lateinit var adapter: CheckInBarcodesPagerAdapter

    /**
     * Read from the pager each time, so it is the page shown right now, counted from 0.
     */
    override val currentPosition: Int
        get() = findViewById<ViewPager>(R.id.pager).currentItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkin_barcodes)
        Injector.activityComponent(this).inject(this)
        presenter.view = this

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.check_in_barcodes)
        displayBackArrow(toolbar)

        // Created once per activity; later loads replace its fragments rather than the adapter.
        adapter = CheckInBarcodesPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.pager).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so the pages follow storage after the user returns from another
        // screen.
        presenter.loadBarcodes()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the reload in onResume: pending work stops while the screen is not in the
        // foreground.
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, R.id.add, 0, R.string.add)
        menu.add(0, R.id.delete, 1, R.string.menu_delete)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.add -> { presenter.navigator.openCheckInBarcode(); true }
        R.id.delete -> {
            // Nothing is deleted until the prompt is answered; DeleteWarningDialogListener passes
            // the user's answer to the presenter.
            presenter.dialogFactory.createPromptDialog(R.string.menu_delete, R.string.check_in_barcode_delete_warning).apply {
                listener = DeleteWarningDialogListener(presenter)
            }.show()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun setBarcodes(barcodes: List<CheckInBarcode>) {
        // Each barcode becomes a fresh fragment that carries its code, type and description in its
        // arguments. An empty list leaves the pager with no pages.
        adapter.fragments = barcodes.map { barcode ->
            CheckInBarcodeFragment().apply {
                arguments = Bundle().apply {
                    putString(CheckInBarcodeFragment.EXTRA_BARCODE_ID, barcode.code)
                    putSerializable(CheckInBarcodeFragment.EXTRA_BARCODE_TYPE, barcode.type)
                    putString(CheckInBarcodeFragment.EXTRA_BARCODE_NAME, barcode.description)
                }
            }
        }
        // The pager picks up the replaced list only after this notification.
        adapter.notifyDataSetChanged()
    }
}
