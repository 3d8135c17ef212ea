/*
 * Shows a two-choice picker between a male and a female coach, saves the choice as an integer
 * preference and plays a short clip of the newly chosen coach. The constructor injects
 * dependencies, inflates the layout, reads the stored avatar type and writes it straight back.
 * After that the preference holds 0 or 1 even if it was unset. A tap on the other coach is ignored
 * while a clip plays. Otherwise it flips isMale, saves the choice and plays the clip.
 * isVideoPlaying is set in playVideo and cleared only by the video view's completion callback.
 */
package velrato.android.virtuagym.presentation.widget.coachselection

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.setOnClick
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Gender
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.widget_my_coach_selector.view.*

class MyCoachSelectorView : ConstraintLayout {

    interface Listener {
        fun onCoachSelectionChanged()
    }

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var userSettingsPrefsDataMapper: UserSettingsPrefsDataMapper

    // The setter gets another JVM name because its default name, setListener, would have the same
    // JVM signature as the explicit setListener below.
    @set:JvmName("assignListener")
    var listener: Listener? = null
    // Blocks coach switching until the current clip finishes.
    private var isVideoPlaying = false
    private var isMale = true

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Injection must come first, because isMaleGender reads userDetails and saveAvatarSettings
        // uses the prefs mapper.
        Injector.viewComponent(this).inject(this)
        View.inflate(context, R.layout.widget_my_coach_selector, this)
        isMale = this.isMaleGender
        // Writes the resolved choice back so a gender-based fallback becomes an explicit 0 or 1.
        // The listener is still null here, so no callback fires.
        saveAvatarSettings()
        video_view.setOnCompletionListener { isVideoPlaying = false }

        male_coach_selected.setOnClick {
            // Only a tap on the coach that is not selected, made while no clip is playing, changes
            // anything. Repeated taps on the current coach do nothing.
            if (!isMale && !isVideoPlaying) {
                isMale = true
                saveAvatarSettings()
                playVideo()
            }
        }
        female_coach_selected.setOnClick {
            if (isMale && !isVideoPlaying) {
                isMale = false
                saveAvatarSettings()
                playVideo()
            }
        }
    }

    // Stored avatar type: 0 is the male coach, 1 the female coach, anything else follows the user's gender.
    private val isMaleGender: Boolean
        get() = when (VelratoAppBase.prefs.getIntWithDefault("usersettings.avatar_type", -1)) {
            0 -> true
            1 -> false
            else -> userDetails.gender == Gender.MALE
        }

    private val videoIdForGender: Int
        get() = if (isMale) {
            R.raw.coach_selected_male
        } else {
            R.raw.coach_selected_female
        }

    private val videoPath: String
        get() = getVideoUri(videoIdForGender)

    fun getVideoUri(videoId: Int): String {
        return "android.resource://" + context.packageName + "/" + videoId
    }

    // Loads the clip of the coach that is not selected, positions it at 1 ms and does not start
    // it.
    fun prepareVideo() {
        video_view.requestFocus()
        val videoId = if (isMale) {
            R.raw.coach_selected_female
        } else {
            R.raw.coach_selected_male
        }
        video_view.setVideoURI(Uri.parse(getVideoUri(videoId)))
        video_view.seekTo(1)
    }

    // The flag is raised before start so taps made during playback are rejected until the
    // completion listener clears it.
    fun playVideo() {
        isVideoPlaying = true
        video_view.setVideoURI(Uri.parse(videoPath))
        video_view.seekTo(1)
        video_view.start()
    }

    fun saveAvatarSettings() {
        // Uses the same 0 for male, 1 for female encoding that isMaleGender decodes.
        val gender = if (isMale) 0 else 1
        VelratoAppBase.prefs.preferences.edit().putInt("usersettings.avatar_type", gender).apply()
        userSettingsPrefsDataMapper.saveLastModified()

        listener?.onCoachSelectionChanged()
    }
}
