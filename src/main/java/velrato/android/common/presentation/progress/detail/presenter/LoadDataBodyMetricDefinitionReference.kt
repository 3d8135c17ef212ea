/*
 * Exposes the presenter's bodyMetricDefinition as a mutable property reference: get and set cast
 * the receiver to ProgressTrackerDetailPresenter and read or write that field, casting each set
 * value to BodyMetricDefinition.
 */
package velrato.android.common.presentation.progress.detail.presenter

import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import kotlin.jvm.internal.MutablePropertyReference0Impl

class LoadDataBodyMetricDefinitionReference() : MutablePropertyReference0Impl(null, null, null, 0) {
    override fun get(): Any? {
        return (receiver as ProgressTrackerDetailPresenter).bodyMetricDefinition
    }
    override fun set(value: Any?) {
        (receiver as ProgressTrackerDetailPresenter).bodyMetricDefinition = value as BodyMetricDefinition
    }
}
