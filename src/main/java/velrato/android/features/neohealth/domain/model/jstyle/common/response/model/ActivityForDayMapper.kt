/*
 * Injectable class whose only member is a BodyMetricFactory, field-injected after the constructor
 * runs.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model

import velrato.android.common.domain.model.bodymetric.BodyMetricFactory

import javax.inject.Inject

class ActivityForDayMapper @Inject constructor() {
    @Inject lateinit var bodyMetricFactory: BodyMetricFactory
}
