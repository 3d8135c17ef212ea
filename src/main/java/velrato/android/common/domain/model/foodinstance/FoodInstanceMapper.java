/*
 * Converts food instances between server JSON models, ContentValues for writing a database row,
 * and Cursor rows read back. Both readers build FoodInstance through the same fifteen-argument
 * constructor in the same order, and toContentValues writes the columns that mapCursor reads.
 * Times cross every boundary as whole seconds through Timestamp.FACTORY.fromSeconds and toSeconds.
 */
package velrato.android.common.domain.model.foodinstance;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.data.Mapper;
import velrato.android.common.data.db.CursorHelper;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.api.foodinstance.jsonmodel.FoodInstanceJsonModel;
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class FoodInstanceMapper extends Mapper
        implements Mapper.JsonModelMapper<FoodInstanceJsonModel, FoodInstance>,
        Mapper.JsonRequestBodyMapper<FoodInstanceJsonRequestBody, FoodInstance>,
        Mapper.ContentValuesMapper<FoodInstance>, Mapper.CursorMapper<FoodInstance> {

    @Inject
    public FoodInstanceMapper() {
    }

    @Override
    public List<FoodInstance> mapJsonModels(List<FoodInstanceJsonModel> list) {
        // Builds a new list with one instance per model, in input order; an empty input gives an
        // empty list.
        List<FoodInstance> foodInstances = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FoodInstanceJsonModel jsonModel = list.get(i);
            foodInstances.add(mapJsonModel(jsonModel));
        }
        return foodInstances;
    }

    public FoodInstance mapJsonModel(FoodInstanceJsonModel jsonModel) {
        // Server data carries no local row id, local food id or local portion id, so those are 0,
        // and a freshly fetched item is not dirty. Only the value 1 counts as true for eaten and
        // deleted, so eaten 2 maps to false.
        return new FoodInstance(0, jsonModel.instanceId, jsonModel.foodId, 0,
                Timestamp.FACTORY.fromSeconds(jsonModel.date), Timestamp.FACTORY.fromSeconds(jsonModel.timestampEdit),
                jsonModel.portionId, 0, jsonModel.amount,
                jsonModel.eaten == 1, jsonModel.eatTime, jsonModel.weight, jsonModel.deleted == 1,
                false, jsonModel.clientId);
    }

    public ContentValues toContentValues(FoodInstance instance) {
        ContentValues mealItemCV = new ContentValues();

        long instanceId = instance.id;
        String foodId = instance.foodId;
        long localFoodId = instance.localFoodId;

        // Instances from mapJsonModel have id 0, so for them _id is left out instead of written as
        // 0; local_food_id follows the same rule.
        if (instanceId != 0) {
            mealItemCV.put("_id", instanceId);
        }
        if (foodId != null) {
            mealItemCV.put("food_id", foodId);
        }
        if (localFoodId != 0) {
            mealItemCV.put("local_food_id", localFoodId);
        }
        // Unlike _id, inst_id is written only when positive, so a negative instance id is left out
        // as well.
        if (instance.instanceId > 0) {
            mealItemCV.put("inst_id", instance.instanceId);
        }

        mealItemCV.put("portion_id", instance.portionId);
        mealItemCV.put("local_portion_id", instance.localPortionId);
        mealItemCV.put("weight", instance.weight);
        mealItemCV.put("amount", instance.amount);
        mealItemCV.put("dirty", instance.dirty ? 1 : 0);
        mealItemCV.put("eaten", instance.eaten);
        mealItemCV.put("eattime", instance.eatTime);
        mealItemCV.put("deleted", instance.deleted ? 1 : 0);
        // Both times are stored as seconds, matching the fromSeconds calls in the two readers.
        mealItemCV.put("date", instance.date.toSeconds());
        mealItemCV.put("timestamp_edit", instance.timestampEdit.toSeconds());
        // A null or empty clientId gets a new random UUID on each call, so converting the same
        // instance twice writes two different client_id values; the instance itself is not
        // changed.
        mealItemCV.put("client_id", TextUtils.isEmpty(instance.clientId) ? UUID.randomUUID().toString() : instance.clientId);

        return mealItemCV;
    }

    /**
     * Maps the row at the cursor's current position to a FoodInstance.
     * @param cursor a cursor containing database rows for the FoodInstance
     * @return a FoodInstance of the current cursor position.
     */
    @Override
    public FoodInstance mapCursor(Cursor cursor) {
        // Reads only the current row and never moves the cursor; getColumnIndexOrThrow makes each
        // of the fifteen columns mandatory, throwing IllegalArgumentException if one is absent.
        return new FoodInstance(
                cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("inst_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("food_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("local_food_id")),
                Timestamp.FACTORY.fromSeconds(cursor.getLong(cursor.getColumnIndexOrThrow("date"))),
                Timestamp.FACTORY.fromSeconds(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp_edit"))),
                cursor.getInt(cursor.getColumnIndexOrThrow("portion_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("local_portion_id")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("amount")),
                CursorHelper.getBoolean(cursor, "eaten"),
                cursor.getLong(cursor.getColumnIndexOrThrow("eattime")),
                cursor.getDouble(cursor.getColumnIndexOrThrow("weight")),
                CursorHelper.getBoolean(cursor, "deleted"),
                CursorHelper.getBoolean(cursor, "dirty"),
                cursor.getString(cursor.getColumnIndexOrThrow("client_id"))
        );
    }
}
