package velrato.android.common.extensions

import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Wrapper around jsonModelMapper.mapJsonModels() that can be passed into extension methods like map().
 */
class JsonModelsMapperFunction(
    private val jsonModelMapper: Mapper.JsonModelMapper<JsonModel, *>
) {

    /**
     * Maps the whole list in one call to mapJsonModels, not element by element.
     */
    suspend operator fun invoke(jsonModels: List<JsonModel>): Any? {
        return jsonModelMapper.mapJsonModels(jsonModels)
    }
}
