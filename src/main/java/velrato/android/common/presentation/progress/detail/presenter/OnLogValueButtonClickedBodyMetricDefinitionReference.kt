/*
 * Provides a mutable property reference to the presenter's bodyMetricDefinition: get reads it
 * through the receiver cast to ProgressTrackerDetailPresenter, and set writes a value cast to
 * BodyMetricDefinition.
 */
package velrato.android.common.presentation.progress.detail.presenter

import velrato.android.common.domain.model.bodymetricdefinition.BodyMetricDefinition
import kotlin.jvm.internal.MutablePropertyReference0Impl

class OnLogValueButtonClickedBodyMetricDefinitionReference() : MutablePropertyReference0Impl(null, null, null, 0) {
    override fun get(): Any? {
        return (receiver as ProgressTrackerDetailPresenter).bodyMetricDefinition
    }
    override fun set(value: Any?) {
        (receiver as ProgressTrackerDetailPresenter).bodyMetricDefinition = value as BodyMetricDefinition
    }
}
