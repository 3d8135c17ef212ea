/*
 * Gates premium features behind an upgrade prompt. If the user is not logged in, the listener is
 * told about the upgrade request straight away and no dialog appears. Otherwise a message is
 * chosen from the requested BecomeProMessageType and shown in a prompt dialog with a "learn more"
 * action. Choosing OK forwards the same type to the listener and dismisses the dialog, while
 * cancelling only closes it. The three injected fields must be filled by the injector before
 * showBecomeProDialog is called.
 */
package velrato.android.common.presentation.widget.dialog.becomepro

import android.app.Dialog
import androidx.annotation.StringRes
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.features.common.R
import javax.inject.Inject

class BecomeProController @Inject constructor() {
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var userDetails: UserDetails

    interface Listener {
        fun onUpgradeRequested(becomeProMessageType: BecomeProMessageType)
    }

    /**
     * Each constant carries the string resource used as the prompt's message.
     */
    enum class BecomeProMessageType constructor(@StringRes var translation: Int) {
        WORKOUT_VIEW(R.string.become_pro_view_pro_workout),
        WORKOUT_CREATE(R.string.become_pro_create_more_workouts),
        ACTIVITY_ANIMATION(R.string.become_pro_play_video_of_pro_activity),
        ACTIVITY_TRACK_HEART(R.string.become_pro_track_heart_rate),
        CHALLENGE_JOIN(R.string.become_pro_join_challenge),
        ADD_METRIC(R.string.become_pro_add_new_metric_value),
        FOOD_CUSTOM_PLAN(R.string.become_pro_custom_diet_plan),
        FOOD_CREATE_MEAL(R.string.become_pro_create_new_meal),
        FOOD_APP_USAGE(R.string.become_pro_nutrition_branded_non_pro),
        ACTIVITY_INSTRUCTIONS(R.string.become_pro_activity_instructions),
        MINDVIBE(R.string.become_pro_mindvibe),
        VIDEO_ON_DEMAND(R.string.become_pro_vod),
    }

    public fun showBecomeProDialog(
        becomeProMessageType: BecomeProMessageType,
        listener: Listener
    ) {
        // Logged-out users skip the prompt and go straight to the upgrade flow with the same
        // message type.
        if (!userDetails.isLoggedIn) {
            listener.onUpgradeRequested(becomeProMessageType)
            return
        }

        val message = when (becomeProMessageType) {
            // Only this message takes a format argument, the app's name; every other type uses its
            // string as is.
            BecomeProMessageType.FOOD_APP_USAGE -> {
                val appName = resourceRetriever.getString(R.string.app_name)
                resourceRetriever.getFormattedString(
                    becomeProMessageType.translation,
                    appName
                )
            } else -> {
                resourceRetriever.getString(
                    becomeProMessageType.translation,
                )
            }
        }

        val dialog = dialogFactory.createPromptDialogWithIconAndMessage(
            R.string.become_pro_become_pro,
            message,
            R.string.learn_more,
        )
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancel(dialog: Dialog?) {
                dialog?.cancel()
            }

            // The listener runs before the dialog is dismissed, and it receives the type that
            // opened the prompt.
            override fun onOk(dialog: Dialog?) {
                listener.onUpgradeRequested(becomeProMessageType)
                dialog?.dismiss()
            }
        }
        dialog.show()
    }
}
