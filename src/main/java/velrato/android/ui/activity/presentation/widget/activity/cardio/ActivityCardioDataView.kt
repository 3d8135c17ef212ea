package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.belvevia.certificatetransparency.formatOneDecimal

import velrato.android.common.domain.branding.AccentColor
import velrato.android.features.ui.activity.R

import javax.inject.Inject

/**
 * Cardio stats of an activity (duration, distance, speed, kcal) with a note button. The
 * presenter fills it; the owner injects [presenter] and [accentColor] before use.
 *
 * Built in code: a vertical list of label/value rows, then the note button with id
 * R.id.activity_note, which the presenter looks up.
 */
class ActivityCardioDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var presenter: ActivityCardioDataPresenter

    @Inject
    lateinit var accentColor: AccentColor

    private val mainStatValue = TextView(context)
    private val distanceHolder = LinearLayout(context)
    private val distanceLabel = TextView(context)
    private val distanceValue = TextView(context)
    private val speedHolder = LinearLayout(context)
    private val speedLabel = TextView(context)
    private val speedValue = TextView(context)
    private val kcalValue = TextView(context)
    private val noteButton = ImageButton(context)

    init {
        orientation = VERTICAL
        addView(mainStatValue)
        distanceHolder.orientation = VERTICAL
        distanceHolder.addView(distanceLabel)
        distanceHolder.addView(distanceValue)
        addView(distanceHolder)
        speedHolder.orientation = VERTICAL
        speedHolder.addView(speedLabel)
        speedHolder.addView(speedValue)
        addView(speedHolder)
        addView(kcalValue)
        noteButton.id = R.id.activity_note
        noteButton.visibility = View.GONE
        addView(noteButton)
    }

    fun setMainStatValueText(text: String) {
        mainStatValue.text = text
    }

    /** One decimal at most, e.g. 5.25 shows as "5.2" and 5.0 as "5". */
    fun setDistanceValue(value: Float) {
        distanceValue.text = value.formatOneDecimal()
    }

    fun setDistanceLabel(label: String) {
        distanceLabel.text = label
    }

    fun setCardioSpeedValue(value: Float) {
        speedValue.text = value.formatOneDecimal()
    }

    fun setCardioSpeedLabel(label: String) {
        speedLabel.text = label
    }

    fun setDistanceHolderVisible(visible: Boolean) {
        distanceHolder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSpeedHolderVisible(visible: Boolean) {
        speedHolder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setKcalValue(kcal: Int) {
        kcalValue.text = kcal.toString()
    }

    fun showDialog(dialog: Dialog) {
        dialog.show()
    }
}
