/*
 * Converts food portions between server JSON models, a JSON map keyed by portion id, ContentValues
 * for database writes, and Cursor rows. fromJsonMap copies each map key into its model's id and
 * then reuses mapJsonModels, so in both JSON paths the model id becomes the portion id. mapCursor
 * reads the columns that toContentValues writes, except timestamp_edit.
 */
package velrato.android.common.domain.model.foodportion;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import velrato.android.common.data.Mapper;
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel;
import velrato.android.common.domain.api.foodportion.requestbody.FoodPortionJsonRequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FoodPortionMapper implements Mapper.JsonModelMapper<FoodPortionJsonModel, FoodPortion>,
        Mapper.JsonRequestBodyMapper<FoodPortionJsonRequestBody, FoodPortion>,
        Mapper.ContentValuesMapper<FoodPortion>, Mapper.CursorMapper<FoodPortion> {

    @Inject
    public FoodPortionMapper() {
    }

    @Override
    public List<FoodPortion> mapJsonModels(List<FoodPortionJsonModel> list) {
        // One portion per model, in list order; an empty list gives an empty list.
        List<FoodPortion> foodPortionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FoodPortionJsonModel jsonModel = list.get(i);
            foodPortionList.add(mapJsonModel(jsonModel));
        }
        return foodPortionList;
    }

    /**
     * Each key must parse as an int and overwrites the model's id, so key "42" sets id 42 and a
     * non-numeric key throws NumberFormatException. it.remove() empties the caller's map as it
     * goes, leaving only unprocessed entries if parsing fails. Output order follows the HashMap's
     * iteration order, which is unspecified.
     */
    public List<FoodPortion> fromJsonMap(@Nullable HashMap<String, FoodPortionJsonModel> portionMap) {
        // A null map gives null rather than an empty list.
        if (portionMap == null) {
            return null;
        }

        List<FoodPortionJsonModel> list = new ArrayList<>();
        Iterator<Map.Entry<String, FoodPortionJsonModel>> it = portionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, FoodPortionJsonModel> entry = it.next();
            FoodPortionJsonModel jsonModel = entry.getValue();
            jsonModel.id = Integer.parseInt(entry.getKey());
            list.add(jsonModel);
            it.remove();
        }
        return mapJsonModels(list);
    }

    public FoodPortion mapJsonModel(FoodPortionJsonModel jsonModel) {
        // The JSON id goes into the constructor's first slot, the same one mapCursor fills from
        // portion_id.
        return new FoodPortion(jsonModel.id, jsonModel.name, jsonModel.weight, jsonModel.amount, jsonModel.unit, jsonModel.isDefault);
    }

    public ContentValues toContentValues(FoodPortion foodPortion) {
        String name = foodPortion.name;
        // Keeps portion_name from ever being written as null.
        if (name == null) {
            name = "";
        }
        ContentValues mealItemCV = new ContentValues();
        // A zero portion id is written as an explicit null value rather than 0.
        mealItemCV.put("portion_id", foodPortion.portionId == 0 ? null : foodPortion.portionId);
        mealItemCV.put("portion_name", name);
        mealItemCV.put("portion_weight", foodPortion.weight);
        mealItemCV.put("portion_amount", foodPortion.amount);
        mealItemCV.put("portion_unit", foodPortion.unit);
        mealItemCV.put("portion_default", foodPortion.isDefault);
        // Same rule as portion_id: an id of 0 is stored as null.
        mealItemCV.put("_id", foodPortion.id == 0 ? null : foodPortion.id);
        mealItemCV.put("local_food_id", foodPortion.localFoodId);
        // Stamped with the current time in whole seconds at conversion, not taken from the
        // portion; 1234567 ms gives 1234.
        mealItemCV.put("timestamp_edit", System.currentTimeMillis() / 1000);

        return mealItemCV;
    }

    @Override
    public FoodPortion mapCursor(Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("portion_name"));
        int weight = cursor.getInt(cursor.getColumnIndex("portion_weight"));
        double amount = cursor.getDouble(cursor.getColumnIndex("portion_amount"));
        String unit = cursor.getString(cursor.getColumnIndex("portion_unit"));
        int defaultIndex = cursor.getColumnIndex("portion_default");
        int portionIdIndex = cursor.getColumnIndex("portion_id");
        int localFoodIdIndex = cursor.getColumnIndex("local_food_id");
        int idIndex = cursor.getColumnIndex("_id");

        // Optional columns fall back to defaults when absent
        boolean isDefault = defaultIndex != -1 && cursor.getInt(defaultIndex) == 1;
        int portionId = portionIdIndex != -1 ? cursor.getInt(portionIdIndex) : 0;
        // local_food_id is read as an int and widened to long.
        long localFoodId = localFoodIdIndex != -1 ? cursor.getInt(localFoodIdIndex) : 0L;
        int id = idIndex != -1 ? cursor.getInt(idIndex) : 0;

        // The constructor takes no local food id or row id, so both are set after it.
        FoodPortion foodPortion = new FoodPortion(portionId, name, weight, amount, unit, isDefault);
        foodPortion.localFoodId = localFoodId;
        foodPortion.id = id;
        return foodPortion;
    }
}
