/*
 * Maps touches on a body diagram to muscle groups by pixel colour and keeps the selected group in
 * step with highlight images. The view fills the presenter's public tables: colour-to-key maps,
 * key lists, group names and highlight image arrays. handleTouch renders the touched view to a
 * bitmap, reads the pixel under the finger and turns its colour into a key. On a matching down and
 * up it calls highlightGroup and then the view's listener. highlightGroup sets both highlight
 * drawables through MuscleGroupView and turns the body when the group appears only on the hidden
 * side.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.presenter

import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View

import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever

import java.util.Locale

import javax.inject.Inject

class SelectMuscleGroupPresenter @Inject
constructor() : Presenter() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    lateinit var view: MuscleGroupView

    // Group key to display name; the name is passed to the listener with the key.
    var muscleGroupNames = HashMap<String, String>()

    // Indexed in the same order as frontKeys, so the n-th entry of the front colour array must
    // match the n-th image.
    var frontImages: TypedArray? = null

    val frontColours = HashMap<String, String>()

    val frontKeys: MutableList<String> = ArrayList()

    var backImages: TypedArray? = null

    val backColours = HashMap<String, String>()

    val backKeys: MutableList<String> = ArrayList()

    // Starts true; the view rewrites it in showFront and showBack.
    var isFront = true

    // Key of the highlighted group, or null when none is highlighted.
    var selectedGroup: String? = null

    // Key under the finger at ACTION_DOWN; an ACTION_UP counts as a tap only on the same key.
    var pressedGroup: String? = null

    // Each entry is split on commas into a colour hex, parts[0], and a group key, parts[1].
    // colours maps the hex to the key, and keys, when given, collects group keys in array order so
    // their indexes line up with the image arrays. An entry with no comma throws on parts[1].
    fun loadColourMap(arrId: Int, ignoreKeys: List<String>?, keys: MutableList<String>?, colours: MutableMap<String, String>) {
        val keysColours = resourceRetriever.getStringArray(arrId)
        for (`val` in keysColours) {
            val parts = `val`.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (keys != null) {
                keys.add(parts[1])
            }
            colours.put(parts[0], parts[1])
        }
    }

    // Returning true for ACTION_DOWN keeps the gesture's later events coming to this listener, so
    // ACTION_UP arrives; other actions return false. A non-null isFront overrides the stored side.
    fun handleTouch(touchedView: View, motionEvent: MotionEvent, isFront: Boolean?): Boolean {
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {

                val x = motionEvent.x.toInt() - touchedView.left
                val y = motionEvent.y.toInt()

                // Draws the view into a fresh ARGB bitmap of its own size on every down and up, so
                // the pixel colour can be read back.
                val hitColorBitmap = Bitmap.createBitmap(touchedView.width, touchedView.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(hitColorBitmap)
                touchedView.draw(canvas)

                // Look up the muscle group by the colour of the touched pixel.
                val key: String?
                if (hitColorBitmap != null && x > 0 && x < hitColorBitmap.width && y > 0 && y < hitColorBitmap.height) {
                    // Pixels at x or y of 0 count as misses. toHexString gives the ARGB value
                    // without zero padding, so an opaque pure red pixel gives "ffff0000"; it is
                    // lowercased to match the map keys.
                    val hex = Integer.toHexString(hitColorBitmap.getPixel(x, y))
                    key = if (isFront ?: this.isFront) {
                        frontColours[hex.toLowerCase(Locale.ROOT)]
                    } else {
                        backColours[hex.toLowerCase(Locale.ROOT)]
                    }
                } else {
                    key = null
                }

                when (motionEvent.action and MotionEvent.ACTION_MASK) {
                    // A down outside any group stores null, so the following up cannot match.
                    MotionEvent.ACTION_DOWN -> pressedGroup = key
                    MotionEvent.ACTION_UP -> if (key != null && key == pressedGroup) {
                        var value: String? = muscleGroupNames[key]

                        // Tapping the already selected group de-selects the group.
                        var outKey: String? = key
                        if (selectedGroup == outKey) {
                            outKey = null
                            value = null
                        }

                        // The highlight is updated before the listener is told; a null outKey
                        // clears both highlights.
                        highlightGroup(outKey)

                        val muscleGroupClickedListener = view.getMuscleGroupClickedListener()
                        if (muscleGroupClickedListener != null) {
                            // On de-selection the listener receives a null key and a null name.
                            muscleGroupClickedListener.onMuscleGroupClicked(outKey, value)
                        }
                    }
                }

                return true
            }
            else -> return false
        }
    }

    // A key found on neither side clears both images but is still recorded as selectedGroup.
    fun highlightGroup(key: String?) {
        selectedGroup = key

        if (selectedGroup == null) {
            view.setFrontHighlightDrawable(null)
            view.setBackHighlightDrawable(null)
        } else {
            val frontIndex = frontKeys.indexOf(selectedGroup)
            val backIndex = backKeys.indexOf(selectedGroup)

            if (frontIndex >= 0) {
                // frontImages and backImages must be loaded before a known group is highlighted,
                // or the !! throws.
                val resId = frontImages!!.getResourceId(frontIndex, -1)
                view.setFrontHighlightDrawable(resourceRetriever.getDrawable(resId))
            } else {
                view.setFrontHighlightDrawable(null)
            }

            if (backIndex >= 0) {
                val resId = backImages!!.getResourceId(backIndex, -1)
                view.setBackHighlightDrawable(resourceRetriever.getDrawable(resId))
            } else {
                view.setBackHighlightDrawable(null)
            }

            // Only flip around if we've got one image showing and it's the wrong image.
            val flipToFront = frontIndex < 0 && backIndex >= 0
            val flipToBack = backIndex < 0 && frontIndex >= 0

            // flipToFront means the group is only on the back. With the front showing, the body
            // turns to the back without animation, so a back-only key with isFront true ends in
            // showBack.
            if (flipToFront && isFront) {
                // Disable the animation on the next flip
                view.disableAnimation()
                view.showBack()
            } else if (flipToBack && !isFront) {
                // Disable the animation on the next flip
                view.disableAnimation()
                view.showFront()
            }
        }
    }

    // Implemented by the widget that hosts the body images; the presenter makes each visual change
    // through these calls.
    interface MuscleGroupView {

        fun getMuscleGroupClickedListener(): SelectMuscleGroupPresenter.MuscleGroupClickedListener?

        fun setBackHighlightDrawable(drawable: Drawable?)

        fun setFrontHighlightDrawable(drawable: Drawable?)

        fun showFront()

        fun showBack()

        fun disableAnimation()
    }

    interface MuscleGroupClickedListener {
        fun onMuscleGroupClicked(key: String?, name: String?)
    }
}
