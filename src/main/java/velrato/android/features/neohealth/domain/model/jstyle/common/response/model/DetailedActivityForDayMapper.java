/*
 * Built by Dagger through its @Inject constructor, after which Dagger sets the injected
 * BodyMetricFactory field.
 */
package velrato.android.features.neohealth.domain.model.jstyle.common.response.model;

import velrato.android.common.domain.model.bodymetric.BodyMetricFactory;

import javax.inject.Inject;

public class DetailedActivityForDayMapper {

    @Inject
    public BodyMetricFactory bodyMetricFactory;

    @Inject
    public DetailedActivityForDayMapper() {
    }

}
