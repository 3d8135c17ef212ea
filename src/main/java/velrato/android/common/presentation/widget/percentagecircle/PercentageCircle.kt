package velrato.android.common.presentation.widget.percentagecircle

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import velrato.android.features.common.R

import java.util.HashMap

import kotlin.math.roundToInt

/**
 * Shows a fluid level inside a circle and tilts the cup and background drawable with the device,
 * using the orientation sensor.
 */
class PercentageCircle (context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), SensorEventListener {

    private var circleBackgroundColor: String? = null
    private var circleColor: String? = null
    private var captionText: String? = null
    private var backgroundDrawable: Drawable? = null
    private var diameter: Int? = null
    private var landscape: Boolean = false

    private var sensorManager: SensorManager? = null
 
    private var viewCache: HashMap<Int, View?>? = null

    init {

        // In the layout editor preview, attributes, inflation and sensor registration are all
        // skipped.
        if (!isInEditMode) {

            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PercentageCircle, 0, 0)
 
            try {
                circleBackgroundColor = a.getString(R.styleable.PercentageCircle_circleBackgroundColor)
                circleColor = a.getString(R.styleable.PercentageCircle_circleColor)
                captionText = a.getString(R.styleable.PercentageCircle_descText)
                backgroundDrawable = a.getDrawable(R.styleable.PercentageCircle_bgDrawable)
 
            } finally {
                // Recycling in finally returns the typed array even when reading an attribute
                // throws.
                a.recycle()
            }
 
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
 
            // Attaching to this view makes the inflated children findable through findCachedView.
            inflater.inflate(R.layout.percentage_circle, this, true)
 
            // Orientation is read once here, and onSensorChanged uses it to pick which sensor axis
            // drives the tilt.
            val ORIENTATION = context.resources.configuration.orientation
            if (ORIENTATION == Configuration.ORIENTATION_LANDSCAPE) {
                landscape = true
            }
 
            val circle        = findCachedView(R.id.circle) as LinearLayout
            val fluid        = findCachedView(R.id.fluid) as LinearLayout
            val caption        = findCachedView(R.id.caption) as TextView
            val bgDrawable    = findCachedView(R.id.bg_drawable) as LinearLayout
 
            circle.setBackgroundColor(Color.parseColor(circleBackgroundColor))
            fluid.setBackgroundColor(Color.parseColor(circleColor))
            caption.text = captionText
            bgDrawable.setBackgroundDrawable(backgroundDrawable)
 
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
 
            val magneticField = sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION)
            // The listener stays registered until onDetachedFromWindow.
            sensorManager!!.registerListener(this, magneticField,
                    SensorManager.SENSOR_DELAY_GAME)
        }
    }

    /*
     * The percentage value for the current circle
     */
    var percentageValue: Int = 0

    /**
     * Set the percentage value of the circle
     *
     * @param percent    The percentage of the circle
     */
    var percentage: Int
        get() = percentageValue
        set(percent) {
 
            percentageValue = percent
 
            val title = findCachedView(R.id.title) as TextView
 
            title.text = percent.toString()
 
            // Setting the value also resizes the fluid, to height 0 when showFluid is false.
            setFluidLevel(percentageValue.toFloat())
 
            this.invalidate()
 
        }
 
    /**
     * A convienence method to set the title text value of the circle
     *
     * @param text    The Text to set the circle value to
     * @see           #setPercentage(int)
     */
    fun setText(text: String?) {
        val title = findCachedView(R.id.title) as TextView
        title.text = text
    }

    fun setDiameter(diameter: Int) {
        this.diameter = diameter
    }


    /**
     * Set the size of the fluid object for a specified percentage
     *
     * @param percentage    Percentage Value for the fluid level
     */
    private fun setFluidSizeForPercentage(percentage: Float) {
        var p = percentage
 
        // Without a diameter, the fluid height scales with measuredHeight, which is 0 before the
        // first measure pass. The sizes left at -1 act as MATCH_PARENT.
        var specifiedWidth = measuredHeight
        var imageHeight = -1
        var circleHeight = -1
 
        if (diameter != null) {
            imageHeight = diameter!!
            circleHeight = diameter!!
            specifiedWidth = diameter!!
        }

        // Clamping to 0..100 keeps the fluid from exceeding the circle or getting a negative
        // height.
        if(p > 100) p = 100f

        if(p < 0) p = 0f

        // Set the size of the fluid layout first
        val params = LinearLayout.LayoutParams(imageHeight, ((p / 100) * specifiedWidth).roundToInt())
        // With diameter 200 and 37 percent, the fluid is round(0.37 * 200) = 74 px tall and
        // anchored to the bottom.
        params.gravity = Gravity.BOTTOM
 
        // Next set the size of the rest of the views
        val p2 = RelativeLayout.LayoutParams(imageHeight, circleHeight)
        // All four layers share one params object, so they stay the same size and centred on each
        // other.
        p2.addRule(CENTER_IN_PARENT)
 
        val circle        = findCachedView(R.id.circle) as LinearLayout
        val cup            = findCachedView(R.id.cup) as LinearLayout
        val bgDrawable    = findCachedView(R.id.bg_drawable) as LinearLayout
        val percentageCircleBackground = findCachedView(R.id.percentage_circle_background) as LinearLayout
        val fluid = findCachedView(R.id.fluid) as LinearLayout

        circle.layoutParams = p2

        cup.layoutParams = p2

        bgDrawable.layoutParams = p2

        percentageCircleBackground.layoutParams = p2

        fluid.layoutParams = params

        (findCachedView(R.id.fluid) as LinearLayout).invalidate()
    }

    private var showFluid = true

    /**
     * Convenience method to set an option apart from animation (Show or hide the fluid in the circle)
     *
     * @param showFluid    boolean Whether or not to show the fluid
     */
    fun setShowFluid(showFluid: Boolean) {
        this.showFluid = showFluid
    }
 
    fun setFluidLevel(percentage: Float) {
 
        // Set the fluid level scaled or 0 if to be hidden
        if(!showFluid) {
            // Hidden fluid stays in the layout at zero height.
            setFluidSizeForPercentage(0f)
        }
        else {
            setFluidSizeForPercentage(percentage)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering again restores sensor callbacks when the view returns to a window.
        sensorManager?.let {
            it.registerListener(this, it.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering here stops sensor callbacks once the view leaves the window.
        sensorManager!!.unregisterListener(this)
    }
 
    override fun onSensorChanged(event: SensorEvent) {
        // In landscape the tilt comes from values[1], otherwise from values[2], divided by 1.5. A
        // reading of 30 gives a rotation of 20 degrees.
        val rotationAngle = if (landscape) event.values[1] / 1.5F else event.values[2] / 1.5F
        (findCachedView(R.id.cup) as LinearLayout).rotation = rotationAngle
        (findCachedView(R.id.bg_drawable) as LinearLayout).rotation = rotationAngle
    }
 
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // no-op
    }
 
    fun setCaption(caption_text: String?) {
        val caption = findCachedView(R.id.caption) as TextView
        caption.text = caption_text
    }
 
    /**
     * Cache the found view for use over and over again.
     *
     * @param id of view to be found
     *
     * @return view based on ID, could be null if not found.
     */
    fun findCachedView(id: Int): View? {
        // The map is created on first use. A null result is stored, but it still counts as a miss
        // and is looked up again next time.
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
 
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
 
        return view
    }

    /**
     * Convenience method to call the animation
     *
     * @param percentage    Level to animate the fluid to
     * @param duration        Duration in milliseconds of the animation
     */
    fun animatePercentage(percentage: Int, duration: Int = 1200) {
        // The title text is set at once, and the animation only drives the fluid level.
        setText(percentage.toString())
 
        val percentageAnim = PercentageCircleAnimation(this, percentageValue.toFloat(), percentage.toFloat())
        percentageValue = percentage
        percentageAnim.interpolator = android.view.animation.OvershootInterpolator()
        percentageAnim.duration = duration.toLong()
 
        startAnimation(percentageAnim)
    }
}
