/*
 * Declares an injectable group data mapper that adds nothing to its DataMapper base.
 */
package velrato.android.virtuagym.domain.db.group

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

class GroupDataMapper @Inject constructor() : DataMapper()
