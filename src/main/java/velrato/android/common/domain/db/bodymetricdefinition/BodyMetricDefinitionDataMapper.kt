package velrato.android.common.domain.db.bodymetricdefinition

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the BodyMetricDefinition database operations, which callers run inside it.
 */
class BodyMetricDefinitionDataMapper @Inject constructor() : DataMapper()
