/*
 * Tints a SwitchCompat's thumb and track with the injected accent colour when checked and with a
 * fixed dark colour when unchecked. The base class holds only one checked-change listener, so a
 * dispatcher registered through super fans events out to a local list. Slot 0 of that list holds
 * the internal recolouring listener, and slot 1 holds one caller's listener. Injection must run
 * before setColor, because setColor reads accentColor.
 */
package velrato.android.common.presentation.widget.switchcompat

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.features.common.R
import javax.inject.Inject

class BrandAwareSwitch(context: Context?, attrs: AttributeSet?) : SwitchCompat(context!!, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Index 0 is always the recolouring listener added in init; index 1 holds at most one external
     * listener.
     */
    private val checkedChangeListeners = mutableListOf<OnCheckedChangeListener>()

    init {
        CommonInjector.getComponent(this).inject(this)
        setColor(isChecked)
        // Calling super here registers the dispatcher itself; the overridden setter would only add
        // it to the list.
        super.setOnCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                for (listener in checkedChangeListeners) {
                    listener.onCheckedChanged(buttonView, isChecked)
                }
            }
        })
        setOnCheckedChangeListener(object : OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
                setColor(isChecked)
            }
        })
    }

    private fun setColor(isChecked: Boolean) {
        var color = ResourcesCompat.getColor(resources, R.color.primary_dark_material_light, null)
        if (isChecked) {
            color = accentColor.getColor()
        }
        // The track uses the same colour as the thumb, passed through withAlphaPercent with 50.
        val lastColor = ColorConverter.withAlphaPercent(color, 50)
        setThumbColor(color)
        setTrackColor(lastColor)
    }

    private fun setThumbColor(thumbColor: Int) {
        if (thumbDrawable != null) {
            // mutate() keeps the filter off other drawables that share this drawable's state.
            // MULTIPLY tints the drawable's existing pixels.
            thumbDrawable.mutate().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY)
        }
    }

    private fun setTrackColor(trackColor: Int) {
        if (trackDrawable != null) {
            trackDrawable.mutate().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY)
        }
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // The CompoundButton constructor can call setChecked before injection has run, and reading
        // accentColor then would throw, so recolouring waits until it is set.
        if (::accentColor.isInitialized) {
            setColor(checked)
        }
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        // A null listener removes only index 1. With one listener in the list, removeAt(1) throws
        // and the exception is ignored, so the recolouring listener stays.
        if (listener == null) {
            try {
                checkedChangeListeners.removeAt(1)
            } catch (ignored: IndexOutOfBoundsException) {
            }

        } else if (checkedChangeListeners.size < 2) {
            checkedChangeListeners.add(listener)
        } else {
            checkedChangeListeners[1] = listener
        }
    }
}
