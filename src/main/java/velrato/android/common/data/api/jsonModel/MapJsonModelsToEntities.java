/*
 * Rx Func1 for use in a map operator that turns a list of JSON models into entities by handing the
 * whole list to the JsonModelMapper given at construction.
 */
package velrato.android.common.data.api.jsonModel;

import velrato.android.common.data.Mapper;

import java.util.List;

import rx.functions.Func1;

/**
 * Rx operator that maps a list of json models to entities
 */
public class MapJsonModelsToEntities<JsonModelType extends JsonModel, Entity> implements Func1<List<JsonModelType>, List<Entity>> {

    public Mapper.JsonModelMapper<JsonModelType, Entity> mapper;

    public MapJsonModelsToEntities(Mapper.JsonModelMapper<JsonModelType, Entity> mapper) {
        this.mapper = mapper;
    }

    @Override
    public List<Entity> call(List<JsonModelType> jsonModels) {
        // All conversion, including what happens for an empty or null list, is left to
        // mapper.mapJsonModels.
        return mapper.mapJsonModels(jsonModels);
    }

}
