/*
 * Lists the choices for deleting training days, each pairing a label string resource with a
 * confirmation string resource. The two options that include future days share one confirmation
 * text and differ only in their label.
 */
package velrato.android.virtuagym.presentation.screen.diary.detail.model

import androidx.annotation.StringRes
import velrato.virtuagym.client.android.R

enum class DeleteTrainingOption(@StringRes val nameResId: Int, @StringRes val confirmationResId: Int) {
    DELETE_THIS_DAY(R.string.delete_this_day, R.string.confirm_delete_this_day),
    DELETE_TODAY_AND_FUTURE_DAYS(R.string.delete_today_and_future_days, R.string.confirm_delete_this_and_future_days),
    DELETE_THIS_DAY_AND_FUTURE_DAYS(R.string.delete_this_and_future_days, R.string.confirm_delete_this_and_future_days),
    DELETE_ALL_DAYS(R.string.delete_all_days, R.string.confirm_delete_all_days)
}
