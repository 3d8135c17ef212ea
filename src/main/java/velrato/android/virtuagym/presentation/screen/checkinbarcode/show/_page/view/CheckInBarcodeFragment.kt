/*
 * Shows one check-in barcode, taken from the fragment's arguments, as a name, an id and a
 * generated image. onCreate injects the presenter. onViewCreated then fills the text views,
 * registers the fragment as the presenter's view and asks that view for the barcode and screen
 * width. It sizes the image from the screen width, encodes the code into a bit matrix and converts
 * that matrix into a black-and-white bitmap. Any encoding failure is logged, and a null bitmap is
 * passed to the image view.
 */
package velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.toBarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter
import velrato.virtuagym.client.android.R
import javax.inject.Inject

class CheckInBarcodeFragment : Fragment(), CheckInBarcodeView {

    @Inject
    lateinit var mPresenter: CheckInBarcodePresenter

    companion object {
        /**
         * Argument keys for the barcode's code, its BarcodeType, which must be Serializable, and
         * its display name; getCheckInBarcode reads all three back.
         */
        const val EXTRA_BARCODE_ID = "extra_barcode_id"
        const val EXTRA_BARCODE_TYPE = "extra_barcode_type"
        const val EXTRA_BARCODE_NAME = "extra_barcode_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen in onCreate so that mPresenter is set before onViewCreated reads
        // its fields.
        Injector.fragmentComponent<DaggerFitnessFragmentComponent>(this).apply {
            mPresenter = checkInBarcodePresenter()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_checkin_barcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or key sets the text to null, which leaves the TextView empty.
        val barcodeNameTextView = requireView().findViewById<TextView>(R.id.barcode_name)
        barcodeNameTextView.text = arguments?.getString(EXTRA_BARCODE_NAME)
        val barcodeIdTextView = requireView().findViewById<TextView>(R.id.barcode_id)
        barcodeIdTextView.text = arguments?.getString(EXTRA_BARCODE_ID)

        mPresenter.mBarcodeImageGenerator.also {
            // mView must be assigned before the next lines, because they read the barcode and
            // width through it.
            mPresenter.mView = this
            val checkInBarcode = mPresenter.mView.getCheckInBarcode()
            val screenWidth = mPresenter.mView.getScreenWidth()
            // The image is the screen width less a 64dp margin; if dpToPx(64f) returns 192 on a
            // 1080px screen, the width is 888.
            val widthOfBarcodeView = screenWidth - mPresenter.mDimensionConverter.dpToPx(64f)
            // The height is two thirds of the width, rounded: 888 * 2/3 = 592.
            val heightOfBarcodeView = Math.round(widthOfBarcodeView * (2.0f / 3.0f))
            // Any exception from encoding or bitmap creation is recorded and turned into a null
            // bitmap, so the screen still shows the name and id.
            val bitmap = try {
                val bitmapMatrix = BarcodeEncoder().encode(
                        checkInBarcode.code,
                        checkInBarcode.type.toBarcodeFormat(),
                        widthOfBarcodeView, heightOfBarcodeView)
                val width = bitmapMatrix.width
                val height = bitmapMatrix.height
                // The pixels are row-major, so the pixel at (x, y) sits at y * width + x, matching
                // the stride passed to setPixels.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitmapMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }

                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                bitmap
            } catch (e: Exception) {
                Logger.recordException(e)
                null
            }
            mPresenter.mView.showBarcodeImage(bitmap)
        }
    }

    /**
     * A missing id becomes an empty code. The type extra must be present, because casting a
     * missing value to the non-null BarcodeType throws.
     */
    override fun getCheckInBarcode(): CheckInBarcode {
        return CheckInBarcode(
                arguments?.getString(EXTRA_BARCODE_ID) ?: "",
                arguments?.getSerializable(CheckInBarcodeFragment.EXTRA_BARCODE_TYPE) as BarcodeType,
                arguments?.getString(CheckInBarcodeFragment.EXTRA_BARCODE_NAME)
        )
    }

    /**
     * This returns 0 when the fragment is not attached to an activity, which makes the computed
     * image width negative after the margin is subtracted.
     */
    override fun getScreenWidth(): Int {
        activity?.let {
            val displayMetrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.widthPixels
        }
        return 0
    }

    /**
     * A null bitmap clears the image view.
     */
    override fun showBarcodeImage(bitmap: Bitmap?) {
        val barcodeImageView = requireView().findViewById<ImageView>(R.id.barcode_image)
        barcodeImageView.setImageBitmap(bitmap)
    }

}
