/*
 * Draws a front and a back body figure and highlights worked muscles by stacking tinted drawable
 * layers into two FrameLayouts from the inflated layout. A table built at construction maps each
 * muscle group key to one or more images, each tagged for the front or the back container. There
 * are two paths to a highlight. In the first, loadActivityDefinition hands the definition to the
 * presenter, which calls back into highlightMuscleGroup with its own alpha. In the second,
 * showUsedMuscleGroups works out the alphas itself from durations. Both paths end in
 * addMuscleGroupImage, which tints each layer with the colour from setColor, or else the injected
 * primary colour.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.belvevia.certificatetransparency.addToValue

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.features.ui.activity.R
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsUsedPresenter

import javax.inject.Inject

import kotlin.math.max

/**
 * Implements the presenter's View callbacks. The only constructor takes a Context and an
 * AttributeSet, so the view is built from an XML layout.
 */
class MuscleGroupsView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), MuscleGroupsUsedPresenter.View {

    /**
     * Default tint for highlight images when no override colour is set.
     */
    @Inject lateinit var primaryColor: PrimaryColor
    /**
     * Used as the Context for every highlight ImageView this view creates.
     */
    @Inject lateinit var activity: Activity
    /**
     * Receives this view as its View at the end of init and is driven through
     * loadActivityDefinition.
     */
    @Inject lateinit var presenter: MuscleGroupsUsedPresenter

    /**
     * Null until setColor is called; while it is null, the injected PrimaryColor is used.
     */
    private var colorOverride:Int? = null

    // The front is marked as orientation 0, the back as orientation 1.
    private val backOrientation = 1

    /**
     * Back-figure drawables. The full-body ids here and below are also compared by identity in
     * isScored and showUsedMuscleGroups.
     */
    private val backArmsForearmsRes = R.drawable.man_back_arms_forearms
    private val backHandRes = R.drawable.man_back_hand
    private val backArmsTricepsRes = R.drawable.man_back_arms_triceps
    private val backLatsRes = R.drawable.man_back_back_lats
    private val backLowerRes = R.drawable.man_back_back_lower
    private val backUpperRes = R.drawable.man_back_back_upper
    private val backLegsAbductorRes = R.drawable.man_back_legs_abductor
    private val backLegsCalvesRes = R.drawable.man_back_legs_calves
    private val backLegsGlutesRes = R.drawable.man_back_legs_glutes
    private val backLegsHamstringsRes = R.drawable.man_back_legs_hamstrings
    private val backNeckRes = R.drawable.man_back_neck_
    private val backDeltoidsRes = R.drawable.man_back_shoulders_deltoids
    private val backFullBodyRes = R.drawable.man_back_full_body

    private val frontAbsStraightRes = R.drawable.man_front_abs_straight
    private val frontAbsObliquesRes = R.drawable.man_front_abs_obliques
    private val frontBicepsRes = R.drawable.man_front_arms_biceps
    private val frontForearmsRes = R.drawable.man_front_arms_forearms
    private val frontCardioRes = R.drawable.man_front_cardio
    private val frontChestRes = R.drawable.man_front_chest_
    private val frontHandRes = R.drawable.man_front_hand
    private val frontLegsAbductorRes = R.drawable.man_front_legs_abductor
    private val frontLegsAdductorRes = R.drawable.man_front_legs_adductor
    private val frontLegsCalvesRes = R.drawable.man_front_legs_calves
    private val frontLegsQuadsRes = R.drawable.man_front_legs_quads
    private val frontLegsShinsRes = R.drawable.man_front_legs_shins
    private val frontNeckRes = R.drawable.man_front_neck_
    private val frontDeltoidsRes = R.drawable.man_front_shoulders_deltoids
    private val frontFullBodyRes = R.drawable.man_front_full_body


    // Every muscle group key maps to the images that are added to the containers when it is highlighted
    private val muscleGroupImages = HashMap<String, List<MuscleGroupImage>>()

    /**
     * Injection runs first because presenter and primaryColor are lateinit. Inflation must happen
     * before any image is added, so that both highlight containers exist.
     */
    init {
        InjectorActivityUI.getComponent(this).inject(this)
        View.inflate(context, R.layout.widget_used_muscle_groups, this)

        // Several keys share one drawable, such as the three chest keys, or
        // shoulders_deltoidsmiddle and shoulders_all. showUsedMuscleGroups merges shared images by
        // resource id, so their weights add up instead of stacking two views.
        muscleGroupImages["arms_forearms"] = listOf(
                MuscleGroupImage(frontForearmsRes, 0),
                MuscleGroupImage(backArmsForearmsRes, backOrientation)
        )

        muscleGroupImages["arms_triceps"] = listOf(
                MuscleGroupImage(backArmsTricepsRes, backOrientation)
        )

        muscleGroupImages["back_lats"] = listOf(
                MuscleGroupImage(backLatsRes, backOrientation)
        )
        muscleGroupImages["back_lower"] = listOf(
                MuscleGroupImage(backLowerRes, backOrientation)
        )
        muscleGroupImages["back_upper"] = listOf(
                MuscleGroupImage(backUpperRes, backOrientation)
        )
        muscleGroupImages["hands"] = listOf(
                MuscleGroupImage(frontHandRes, 0),
                MuscleGroupImage(backHandRes, backOrientation)
        )
        muscleGroupImages["legs_abductor"] = listOf(
                MuscleGroupImage(frontLegsAbductorRes, 0),
                MuscleGroupImage(backLegsAbductorRes, backOrientation)
        )
        muscleGroupImages["legs_calves"] = listOf(
                MuscleGroupImage(frontLegsCalvesRes, 0),
                MuscleGroupImage(backLegsCalvesRes, backOrientation)
        )
        muscleGroupImages["legs_glutes"] = listOf(
                MuscleGroupImage(backLegsGlutesRes, backOrientation)
        )
        muscleGroupImages["legs_hamstrings"] = listOf(
                MuscleGroupImage(backLegsHamstringsRes, backOrientation)
        )
        muscleGroupImages["neck_all"] = listOf(
                MuscleGroupImage(frontNeckRes, 0),
                MuscleGroupImage(backNeckRes, backOrientation)
        )
        muscleGroupImages["shoulders_deltoidsfront"] = listOf(
                MuscleGroupImage(frontDeltoidsRes, 0)
        )
        muscleGroupImages["shoulders_deltoidsback"] = listOf(
                MuscleGroupImage(backDeltoidsRes, backOrientation)
        )
        muscleGroupImages["shoulders_deltoidsmiddle"] = listOf(
                MuscleGroupImage(frontDeltoidsRes, 0),
                MuscleGroupImage(backDeltoidsRes, backOrientation)
        )
        muscleGroupImages["shoulders_all"] = listOf(
                MuscleGroupImage(frontDeltoidsRes, 0),
                MuscleGroupImage(backDeltoidsRes, backOrientation)
        )
        muscleGroupImages["abs_straight"] = listOf(
                MuscleGroupImage(frontAbsStraightRes, 0)
        )
        muscleGroupImages["abs_obliques"] = listOf(
                MuscleGroupImage(frontAbsObliquesRes, 0)
        )
        muscleGroupImages["abs_all"] = listOf(
                MuscleGroupImage(frontAbsStraightRes, 0),
                MuscleGroupImage(frontAbsObliquesRes, 0)
        )
        muscleGroupImages["arms_biceps"] = listOf(
                MuscleGroupImage(frontBicepsRes, 0)
        )
        muscleGroupImages["cardiovascular_all"] = listOf(
                MuscleGroupImage(frontCardioRes, 0)
        )
        muscleGroupImages["chest_all"] = listOf(
                MuscleGroupImage(frontChestRes, 0)
        )
        muscleGroupImages["chest_lower"] = listOf(
                MuscleGroupImage(frontChestRes, 0)
        )
        muscleGroupImages["chest_upper"] = listOf(
                MuscleGroupImage(frontChestRes, 0)
        )
        muscleGroupImages["legs_adductor"] = listOf(
                MuscleGroupImage(frontLegsAdductorRes, 0)
        )
        muscleGroupImages["legs_quads"] = listOf(
                MuscleGroupImage(frontLegsQuadsRes, 0)
        )
        muscleGroupImages["legs_shins"] = listOf(
                MuscleGroupImage(frontLegsShinsRes, 0)
        )

        // These are combination of muscle groups
        muscleGroupImages["back_all"] = listOf(
                MuscleGroupImage(backUpperRes, backOrientation),
                MuscleGroupImage(backLatsRes, backOrientation),
                MuscleGroupImage(backLowerRes, backOrientation)
        )
        // Combined keys reuse the single-group drawables, so a combined key and one of its parts
        // merge into one weighted image when both are used.
        muscleGroupImages["arms_all"] = listOf(
                MuscleGroupImage(frontForearmsRes, 0),
                MuscleGroupImage(frontBicepsRes, 0),
                MuscleGroupImage(backArmsForearmsRes, backOrientation),
                MuscleGroupImage(backArmsTricepsRes, backOrientation)
        )
        muscleGroupImages["legs_all"] = listOf(
                MuscleGroupImage(frontLegsAbductorRes, 0),
                MuscleGroupImage(frontLegsAdductorRes, 0),
                MuscleGroupImage(frontLegsCalvesRes, 0),
                MuscleGroupImage(frontLegsQuadsRes, 0),
                MuscleGroupImage(frontLegsShinsRes, 0),
                MuscleGroupImage(backLegsGlutesRes, backOrientation),
                MuscleGroupImage(backLegsAbductorRes, backOrientation),
                MuscleGroupImage(backLegsCalvesRes, backOrientation),
                MuscleGroupImage(backLegsHamstringsRes, backOrientation)
        )
        // Full-body images are not scored. Their brightness comes from how many other scored
        // images are shown, not from their own weight.
        muscleGroupImages["fullbody_all"] = listOf(
                MuscleGroupImage(backFullBodyRes, backOrientation),
                MuscleGroupImage(frontFullBodyRes, 0)
        )

        // Assigned last, so the presenter can only reach this view once the table is filled.
        presenter.view = this
    }

    /**
     * Unknown keys are ignored. Each image becomes a new view, so highlighting the same key twice
     * stacks two layers and deepens the colour.
     */
    override fun highlightMuscleGroup(muscleGroup: String, alphaValue: Float) {
        val musclePartList = muscleGroupImages[muscleGroup]
        if (musclePartList != null) {
            for (image in musclePartList) {
                addMuscleGroupImage(image, alphaValue)
            }
        }
    }

    /**
     * Removes every highlight from both figures. Neither highlight path clears first, so new
     * layers otherwise pile on top of existing ones.
     */
    override fun clearMuscleGroups() {
        findViewById<FrameLayout>(R.id.highlight_front_container).removeAllViews()
        findViewById<FrameLayout>(R.id.highlight_back_container).removeAllViews()
    }

    /**
     * SRC_ATOP keeps the drawable's shape and paints it in the tint colour; the alpha then sets
     * how strong the highlight appears.
     */
    private fun addMuscleGroupImage(image: MuscleGroupImage, alphaValue: Float) {
        val newImageView = ImageView(activity)
        newImageView.alpha = alphaValue
        newImageView.setColorFilter(colorOverride ?: primaryColor.getColor(), PorterDuff.Mode.SRC_ATOP)
        newImageView.setImageResource(image.resId)

        // Orientation 0 is the front and 1 is the back. Any other value creates the view but
        // attaches it nowhere.
        if (image.orientation == 0) {
            findViewById<FrameLayout>(R.id.highlight_front_container).addView(newImageView)
        } else if (image.orientation == backOrientation) {
            findViewById<FrameLayout>(R.id.highlight_back_container).addView(newImageView)
        }
    }

    /**
     * Delegates straight to the presenter; this view does nothing else with the definition.
     */
    fun loadActivityDefinition(activityDefinition: ActivityDefinition) {
        presenter.showMuscleGroups(activityDefinition)
    }

    /**
     * Pairs a drawable id with the figure (front or back) it is drawn on.
     */
    inner class MuscleGroupImage(val resId: Int, val orientation: Int)

    /**
     * Weight is mutable so showUsedMuscleGroups can add to it in place when another key uses the
     * same drawable.
     */
    inner class MuscleGroupWeightedImage(val image: MuscleGroupImage, var weight: Int)

    /**
     * Scores each muscle group by time and merges shared drawables. It then adds each drawable
     * with an alpha relative to the top score, skipping those below 0.2.
     */
    fun showUsedMuscleGroups(usedMuscleGroups: List<MuscleGroupItem>) {

        // Weigh every used muscle group
        val muscleGroupValues = HashMap<String, Int>()
        for (muscleGroup in usedMuscleGroups) {
            val duration = muscleGroup.durationInSeconds
            for (primaryMuscleGroup in muscleGroup.primaryMuscleGroupKeys) {
                // Primary keys count triple. An item of 60 seconds adds 180 to each of its primary
                // keys and 60 to each secondary key through addToValue.
                muscleGroupValues.addToValue(primaryMuscleGroup, duration * 3)
            }
            for (secondaryMuscleGroup in muscleGroup.secondaryMuscleGroupKeys) {
                muscleGroupValues.addToValue(secondaryMuscleGroup, duration)
            }
        }

        // The same image can appear in multiple muscle group. Merge them into a single one and combine the weights of each
        // included muscles group to have a new combined weight
        val uniqueImageMap = LinkedHashMap<Int, MuscleGroupWeightedImage>()
        /**
         * Keys missing from the table add nothing. Example: chest_upper at 180 and chest_lower at
         * 60 both map to the front chest drawable, which ends with a weight of 240. LinkedHashMap
         * keeps first-seen order, so later entries are added on top in their container.
         */
        for ((muscleGroupKey, weight) in muscleGroupValues) {
            val images = muscleGroupImages[muscleGroupKey] ?: emptyList()
            for (image in images) {
                val existingImage = uniqueImageMap[image.resId]
                uniqueImageMap[image.resId] = if (existingImage != null) {
                    existingImage.weight = weight + existingImage.weight
                    existingImage
                } else {
                    MuscleGroupWeightedImage(image, weight)
                }
            }
        }

        // Get the highest weight, for calculation the brightness per view
        val highestWeight = uniqueImageMap.entries.maxByOrNull { entry ->
            // Manually calculate the weight instead of passing the simplest comparison, because isScored is used
            // to ignore some elements
            if (entry.value.image.isScored()) entry.value.weight else 0
        }?.value?.weight ?: 0

        // Count how many elements need to be scored in order to define the brightness of the full body muscles
        val amountOfImagesScored = uniqueImageMap.values.filter { it.image.isScored() }.size

        // Add every image with a brightness relative to the highest weight; its orientation determines the frame it is added to
        for (weightedImage in uniqueImageMap.values) {
            // Example: a weight of 60 against a highest of 180 gives 0.33. A weight of 30 gives
            // 0.17, which the check below drops.
            var brightness = weightedImage.weight.toFloat() / highestWeight

            // The full body images get a brightness that decreases as more other images are scored
            val imageToScore = weightedImage.image
            if (imageToScore.resId == frontFullBodyRes || imageToScore.resId == backFullBodyRes) {
                if (amountOfImagesScored > 0) {
                    // One scored image gives 0.5 and three give 0.3. From four on, max holds it at
                    // 0.2. With none scored, the full-body figure is shown at full strength.
                    val lowestBrightness = 0.6f - (amountOfImagesScored * 0.1f)
                    brightness = max(0.2f, lowestBrightness)
                } else {
                    brightness = 1f
                }
            }

            // Images below 0.2 are not drawn at all. The full-body images always pass, since they
            // get at least 0.2.
            if (brightness >= 0.2f) {
                addMuscleGroupImage(imageToScore, brightness)
            }
        }
    }

    /**
     * Full-body and cardio drawables are left out of both the highest-weight search and the scored
     * count, so they never set the scale for the other images.
     */
    private fun MuscleGroupImage.isScored(): Boolean {
        val imageResId = resId
        return imageResId != frontFullBodyRes && imageResId != backFullBodyRes && imageResId != frontCardioRes
    }

    /**
     * Input to showUsedMuscleGroups. Its keys only have an effect if they match entries in the
     * table built in init.
     */
    class MuscleGroupItem(
            val primaryMuscleGroupKeys: List<String>,
            val secondaryMuscleGroupKeys: List<String>,
            val durationInSeconds: Int
    )

    /**
     * Only images added after this call use the new colour, because the filter is fixed on each
     * ImageView when it is created.
     */
    fun setColor(color: Int) {
        colorOverride = color
    }
}
