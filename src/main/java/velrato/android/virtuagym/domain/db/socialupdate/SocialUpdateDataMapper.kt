/*
 * An injectable social update data mapper with no members beyond those of DataMapper.
 */
package velrato.android.virtuagym.domain.db.socialupdate

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

class SocialUpdateDataMapper @Inject constructor() : DataMapper()
