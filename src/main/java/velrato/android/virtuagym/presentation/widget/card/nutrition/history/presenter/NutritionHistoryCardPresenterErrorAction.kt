/*
 * Handles a failed history load. An HTTP 420 becomes seven blank entries dated today and the six
 * days before, followed by the empty state. Any other status shows the error view and then the
 * content.
 */
package velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter

import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import app.db.sql.CommonUtils

import java.util.Calendar

import rx.functions.Action1

class NutritionHistoryCardPresenterErrorAction<T>(
        val presenter: NutritionHistoryCardPresenter) : Action1<Throwable> {
    override fun call(throwable: Throwable) {

        // If this is a 420, fake a 'no items' response.

        if ((throwable as HttpError).response.statusCode == 420) {

            val items = ArrayList<NutritionHistoryItemJsonModel>()
            val calendar = Calendar.getInstance()
            // The range 0..6 is inclusive, so it yields seven items. Starting on the 10th, the
            // dates run 10th, 9th and down to the 4th, newest first.
            for (i in 0..6) {
                val item = NutritionHistoryItemJsonModel()
                val timestamp = CommonUtils.timestampFromCalendar(calendar, "calendar", Timestamp.Companion)
                item.date = presenter.dateFormatter.format2(DateFormatter.DateFormat._1970_01_01_HYPHENATED, timestamp)

                items.add(item)
                // The calendar is stepped back only after formatting, so the first item carries
                // today's date.
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            presenter.view.showItems(items, false)
            presenter.view.showEmptyState()

        } else {
            presenter.view.showError()
            presenter.view.showContent()
        }
    }
}
