package velrato.android.common.extensions

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Wrapper around jsonModelMapper.mapJsonModel() that can be passed into extension methods like map().
 * Returns null when the json model is invalid.
 */
class JsonModelMapperFunction(
    private val jsonModelMapper: Mapper.JsonModelMapper<JsonModel, *>
) {

    suspend operator fun invoke(jsonModel: JsonModel): Any? {
        return try {
            jsonModelMapper.mapJsonModel(jsonModel)
        } catch (e: InvalidJsonModelException) {
            null
        }
    }
}
