package velrato.android.ui.activity.presentation.screen.activity.player.model.audio

import android.content.res.AssetManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.speech.tts.TextToSpeech
import androidx.fragment.app.FragmentActivity
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.resource.ResourceRetriever
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Sounds and spoken cues of the activity player: beeps for the last seconds of a countdown, a
 * tick for the other seconds of a rest, and spoken counts and rest announcements.
 */
class ActivityAudioPlayer @Inject constructor() {

    @Inject lateinit var audioPreferences: AudioPreferences
    @Inject lateinit var assetManager: AssetManager
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var activity: FragmentActivity
    @Inject lateinit var durationFormatter: DurationFormatter

    private var toneGenerator: ToneGenerator? = null
    private var textToSpeech: TextToSpeech? = null

    /** Sets up the tone generator and the speech engine; sounds play only after this. */
    fun prepare() {
        if (toneGenerator == null) toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
        if (textToSpeech == null) textToSpeech = TextToSpeech(activity.applicationContext) {}
    }

    fun playStartSound() = tone(ToneGenerator.TONE_PROP_BEEP2, 400)

    fun playCompleteSound() = tone(ToneGenerator.TONE_PROP_ACK, 600)

    fun playRepDone() = tone(ToneGenerator.TONE_PROP_BEEP, 150)

    fun playCountdownTick() = tone(ToneGenerator.TONE_CDMA_PIP, 80)

    fun isCountdownSound(seconds: Int) = seconds in 1..COUNTDOWN_SECONDS

    fun isSpokenCount(seconds: Int) = seconds in spokenCounts

    fun hasSound(seconds: Int) = isCountdownSound(seconds) || isSpokenCount(seconds)

    /** Beeps for the last seconds, speaks the spoken counts; false when this second has no sound. */
    fun playCountdownSound(seconds: Long): Boolean = when {
        isCountdownSound(seconds.toInt()) -> { tone(ToneGenerator.TONE_PROP_BEEP, 200); true }
        isSpokenCount(seconds.toInt()) -> speak(seconds.toString())
        else -> false
    }

    fun playCountdownSound(seconds: String) = seconds.toLongOrNull()?.let { playCountdownSound(it) } ?: false

    /** Speaks the text; false when the speech engine is not ready. */
    fun speak(text: String): Boolean =
        textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString()) == TextToSpeech.SUCCESS

    /** Announces the rest time left before the next set of the given reps. */
    fun announceRest(secondsRemaining: Int, planDefinitionLocalId: Long?, reps: Int) =
        speak(durationFormatter.format(Duration(secondsRemaining.toLong(), TimeUnit.SECONDS), DurationFormatter.DurationFormat.VERY_SHORT) + ", $reps")

    /** Announces the rest time left before the next timed exercise of the given duration. */
    fun announceRest(secondsRemaining: Int, planDefinitionLocalId: Long?, duration: Duration) =
        speak(durationFormatter.format(Duration(secondsRemaining.toLong(), TimeUnit.SECONDS), DurationFormatter.DurationFormat.VERY_SHORT) +
                ", " + durationFormatter.format(duration, DurationFormatter.DurationFormat.VERY_SHORT))

    fun stop() {
        toneGenerator?.stopTone()
        textToSpeech?.stop()
    }

    fun stopAll() = stop()

    fun reset() = stop()

    fun release() {
        stop()
        toneGenerator?.release()
        textToSpeech?.shutdown()
        toneGenerator = null
        textToSpeech = null
    }

    private fun tone(tone: Int, millis: Int) {
        toneGenerator?.startTone(tone, millis)
    }

    companion object {
        private const val COUNTDOWN_SECONDS = 3
        private val spokenCounts = setOf(5, 10, 20, 30, 60)

        /** Remaining reps that are announced ("3 more to go"). */
        val repsToGoValues = listOf(1, 2, 3, 5)
    }
}
