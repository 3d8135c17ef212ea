/*
 * An injectable recent search data mapper that only inherits DataMapper behaviour.
 */
package velrato.android.virtuagym.domain.db.recentsearch

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

class RecentSearchDataMapper @Inject constructor() : DataMapper()
