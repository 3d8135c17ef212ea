/*
 * Fills the details tab of a workout header. After inflating its layout, it shows the duration,
 * difficulty level, plan name, goal and equipment from headerItem, and optionally a QR code.
 * headerItem and detailBuilder are plain properties that the creator must set before the view is
 * created; if headerItem is null the layout stays unfilled. detailBuilder switches the duration
 * row and the QR code on or off. dimensionConverter is injected in onCreate and used only to size
 * the QR code.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belvevia.certificatetransparency.gone
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import javax.inject.Inject

class WorkoutDetailHeaderDetailFragment : Fragment() {
    companion object {
        /**
         * Shown in place of an empty plan name or empty equipment text.
         */
        const val placeholder = "-"
    }

    @Inject
    lateinit var dimensionConverter : DimensionConverter

    var detailBuilder : WorkoutDetailHeaderItemViewHolder.DetailHeaderBuilder? = null

    /**
     * Neither this nor detailBuilder is saved to the instance state bundle. After the system
     * recreates the fragment, both are null and onViewCreated fills nothing.
     */
    var headerItem : WorkoutDetailHeaderItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so that dimensionConverter is ready before onViewCreated uses
        // it.
        val component = InjectorActivityUI.getFragmentComponent(this)
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_detail_header_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerItem?.let { headerItem ->
            // Without a builder the defaults apply: duration shown, no QR code.
            val builder = detailBuilder ?: WorkoutDetailHeaderItemViewHolder.DetailHeaderBuilder()

            // The duration text is set even when its row is hidden just below.
            requireView().findViewById<TextView>(R.id.workout_duration).text = headerItem.duration

            if (!builder.showDuration) {
                requireView().findViewById<LinearLayout>(R.id.duration_holder).gone()
            }

            val difficulty = headerItem.difficulty

            // titleResId is a string resource id, so setText(Int) resolves it to localized text.
            requireView().findViewById<TextView>(R.id.workout_level).setText(difficulty.titleResId)

            if (builder.showQrCode) {
                // Converts 90 dp to pixels; toInt below truncates the Float, so 247.5 px becomes
                // 247.
                val qrCodeSize = dimensionConverter.dpToPx(90f)

                // The encoded text is the plan definition id appended to a fixed URI prefix.
                val qrCodeContents = "fitnessapp://plan/" + headerItem.planDefinitionId

                // Level L, the lowest QR error correction level, recovers about 7% of damaged
                // codewords and gives the largest modules for a given size.
                val qrCode = generateQrCode(qrCodeContents, qrCodeSize.toInt(), ErrorCorrectionLevel.L)
                requireView().findViewById<ImageView>(R.id.qr_code).setImageBitmap(qrCode)
            } else {
                requireView().findViewById<ImageView>(R.id.qr_code).visibility = View.GONE
            }

            val planName = headerItem.planName
            // TextUtils.isEmpty treats null and "" alike, so both show the placeholder.
            requireView().findViewById<TextView>(R.id.workout_description).text = if (TextUtils.isEmpty(planName)) placeholder else planName

            requireView().findViewById<TextView>(R.id.workout_goal).text = headerItem.goal.goalName

            val equipment = headerItem.equipment
            requireView().findViewById<TextView>(R.id.workout_equipment).text = if (TextUtils.isEmpty(equipment)) placeholder else equipment
        }
    }

    /** Black-on-white QR code bitmap of size x size pixels. */
    private fun generateQrCode(contents: String, size: Int, level: ErrorCorrectionLevel): Bitmap {
        // MARGIN 0 drops the quiet zone, so any white border around the code has to come from the
        // layout.
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to level, EncodeHintType.MARGIN to 0)
        // ZXing scales the matrix up by a whole factor. If size is not a multiple of the module
        // count, the leftover pixels become white padding.
        val matrix = QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints)
        // RGB_565 has no alpha channel and uses 2 bytes per pixel, which is enough for black and
        // white.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) {
            for (y in 0 until size) {
                // Calls setPixel once for every pixel, size² calls in total; for 247 px that is
                // 61,009 calls on the calling thread.
                bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
