/*
 * Saves a weight coming from the Google Fit intake. It updates the user's details and, when the
 * value changed, records a manual "weight" body metric with the current timestamp. It then sends
 * an analytics event and inserts the metric through the data mapper, awaiting the insert.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.googlefit.presenter

import com.belvevia.certificatetransparency.await
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.common.domain.model.bodymetric.BodyMetric
import velrato.android.common.domain.model.bodymetric.BodyMetricFactory
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.googlefit.GoogleFitActivityInteractor
import velrato.android.virtuagym.domain.googlefit.GoogleFitBodyInteractor
import javax.inject.Inject

class GoogleFitIntakePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    @Inject
    lateinit var googleFitBodyInteractor: GoogleFitBodyInteractor

    @Inject
    lateinit var googleFitActivityInteractor: GoogleFitActivityInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var bodyMetricFactory: BodyMetricFactory

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    internal suspend fun saveWeight(weight: Weight) {
        // Compares against the clamped stored value, so an equal weight changes nothing and adds
        // no metric. This assumes userDetails.weight is a UserWeight, otherwise the cast throws.
        if ((userDetails.weight as UserWeight).clampedValue != weight.value) {

            // The user's weight is set and marked modified before the metric is built, so a
            // failure in the try block below does not undo it.
            userDetails.setWeight(weight)
            userDetails.markModified()

            try {
                // Add weight as new body metric
                val manualBodyMetric = bodyMetricFactory.createManualBodyMetric(
                    "weight",
                    weight.value,
                    Timestamp.FACTORY.now()
                )

                // Tracking comes before the insert, so the event is sent even if the insert then
                // fails.
                trackBodyMetricAdded(manualBodyMetric)
                bodyMetricDataMapper.insert(manualBodyMetric).await()

            } catch (e: Exception) {
                // Any exception from building, tracking or inserting the metric is logged and not
                // passed to the caller.
                Logger.recordException(e)
            }
        }
    }

    internal fun trackBodyMetricAdded(manualBodyMetric: BodyMetric) {
        // Sends ACTION_ADD_BODY_METRIC_MEASUREMENT with the metric type as content name and
        // "intake" as source. Inside run, this is the built parameter builder.
        AnalyticsParameterBuilder()
            .addParameter(
                AnalyticsParameterEvent.CONTENT_NAME,
                manualBodyMetric.type
            )
            .addParameter(
                AnalyticsParameterEvent.SOURCE,
                "intake"
            )
            .run {
                analyticsInteractor.trackActionWithParameters(
                    AnalyticsEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT,
                    this
                )
            }
    }

}
