package velrato.android.common.domain.db.clubfeatures

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Scope for the ClubFeature database operations, which callers run inside it.
 */
class ClubFeatureDataMapper @Inject constructor() : DataMapper()
