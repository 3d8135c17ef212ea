/*
 * Converts food definitions between three forms: server JSON models, database cursor rows and
 * ContentValues for writing. fromJsonModel flattens the model's nutrition values, meal products
 * and barcodes into JSON strings, reads kcal from one nutrition entry and attaches portions built
 * by the injected FoodPortionMapper. mapJsonModels applies it to a whole list and drops the
 * failures. mapCursor falls back to defaults for many absent columns. toContentValues writes
 * booleans as 1 or 0, and mapCursor reads them back as true only for exactly 1.
 */
package velrato.android.common.domain.model.fooddefinition;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import velrato.android.common.data.Mapper;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.fooddefinition.jsonmodel.FoodDefinitionJsonModel;
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody;
import velrato.android.common.domain.api.foodmeal.jsonmodel.FoodMealJsonModel;
import velrato.android.common.domain.model.foodportion.FoodPortion;
import velrato.android.common.domain.model.foodportion.FoodPortionMapper;
import velrato.android.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodDefinitionMapper extends Mapper implements Mapper.JsonModelMapper<FoodDefinitionJsonModel, FoodDefinition>, Mapper.JsonRequestBodyMapper<FoodDefinitionJsonRequestBody, FoodDefinition>, Mapper.ContentValuesMapper<FoodDefinition>, Mapper.CursorMapper<FoodDefinition> {
    /**
     * Field-injected by Dagger, and fromJsonModel needs it set: while it is null, the portions
     * step raises a NullPointerException that the method's catch turns into a null result.
     */
    @Inject
    public FoodPortionMapper foodPortionMapper;
    @Inject
    public UserDetails userDetails;

    @Inject
    public FoodDefinitionMapper() {
    }

    /**
     * Maps each model through fromJsonModel and keeps only non-null results, so a model that fails
     * to convert is skipped and the output can be shorter. For example, three models where one
     * lacks a kcal entry give two definitions. An empty list gives an empty list.
     */
    @Override
    public List<FoodDefinition> mapJsonModels(List<FoodDefinitionJsonModel> list) {
        ArrayList<FoodDefinition> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FoodDefinition fromJsonModel = fromJsonModel(list.get(i));
            if (fromJsonModel != null) {
                arrayList.add(fromJsonModel);
            }
        }
        return arrayList;
    }

    /**
     * Builds a FoodDefinition from the cursor's current row. getColumnIndex returns -1 for an
     * absent column, and every optional column below checks for that. name, image, kcal,
     * nutrition_values, allowed_to_add_or_edit, is_verified and type are read without the check,
     * so the query must select them.
     */
    @Override
    public FoodDefinition mapCursor(Cursor cursor) {
        int localIdIndex = cursor.getColumnIndex("_id");
        int idIndex = cursor.getColumnIndex("id");
        int nameIndex = cursor.getColumnIndex("name");
        int brandIndex = cursor.getColumnIndex("brand");
        int descriptionIndex = cursor.getColumnIndex("description");
        int searchFieldIndex = cursor.getColumnIndex("searchfield");
        int urlIdIndex = cursor.getColumnIndex("url_id");
        int userIdOwnerIndex = cursor.getColumnIndex("user_id_owner");
        int clubIdIndex = cursor.getColumnIndex("club_ID");
        int groupCodeIndex = cursor.getColumnIndex("group_code");
        int imageIndex = cursor.getColumnIndex("image");
        int kcalIndex = cursor.getColumnIndex("kcal");
        int nutritionValuesIndex = cursor.getColumnIndex("nutrition_values");
        int mealProductsIndex = cursor.getColumnIndex("meal_products");
        int barcodesIndex = cursor.getColumnIndex("barcodes");
        int imageBitmapIndex = cursor.getColumnIndex("image_bitmap");
        int dbIdIndex = cursor.getColumnIndex("db_id");
        int isVerifiedIndex = cursor.getColumnIndex("is_verified");
        int allowedToAddOrEditIndex = cursor.getColumnIndex("allowed_to_add_or_edit");
        int dirtyIndex = cursor.getColumnIndex("dirty");
        int typeIndex = cursor.getColumnIndex("type");
        int deletedIndex = cursor.getColumnIndex("deleted");
        int timestampEditIndex = cursor.getColumnIndex("timestamp_edit");
        String name = cursor.getString(nameIndex);
        String image = cursor.getString(imageIndex);
        double kcal = cursor.getDouble(kcalIndex);
        String nutritionValues = cursor.getString(nutritionValuesIndex);
        // Only a stored value of 1 counts as true; 0, 2 or any other integer reads as false, which
        // matches the 1 or 0 written by toContentValues.
        boolean allowedToAddOrEdit = cursor.getInt(allowedToAddOrEditIndex) == 1;
        boolean isVerified = cursor.getInt(isVerifiedIndex) == 1;
        int type = cursor.getInt(typeIndex);
        // When a column is absent these defaults stand: null for text fields and the local id, 0
        // for the numeric ids, and an empty byte array for the image blob.
        String mealProducts = null;
        String id = null;
        Long localId = null;
        int userIdOwner = 0;
        int clubId = 0;
        String brand = null;
        String description = null;
        String searchField = null;
        String urlId = null;
        byte[] imageBitmap = new byte[0];
        int groupCode = groupCodeIndex != -1 ? cursor.getInt(groupCodeIndex) : 0;
        if (idIndex != -1) {
            id = cursor.getString(idIndex);
        }
        if (localIdIndex != -1) {
            localId = Long.valueOf(cursor.getLong(localIdIndex));
        }
        if (userIdOwnerIndex != -1) {
            userIdOwner = cursor.getInt(userIdOwnerIndex);
        }
        if (clubIdIndex != -1) {
            clubId = cursor.getInt(clubIdIndex);
        }
        if (brandIndex != -1) {
            brand = cursor.getString(brandIndex);
        }
        if (descriptionIndex != -1) {
            description = cursor.getString(descriptionIndex);
        }
        if (searchFieldIndex != -1) {
            searchField = cursor.getString(searchFieldIndex);
        }
        if (urlIdIndex != -1) {
            urlId = cursor.getString(urlIdIndex);
        }
        // The db_id column is read when present; otherwise dbId stays 0.
        int dbId = 0;
        if (dbIdIndex != -1) {
            dbId = cursor.getInt(dbIdIndex);
        }
        if (mealProductsIndex != -1) {
            mealProducts = cursor.getString(mealProductsIndex);
        }
        String barcodes = barcodesIndex != -1 ? cursor.getString(barcodesIndex) : null;
        if (imageBitmapIndex != -1) {
            imageBitmap = cursor.getBlob(imageBitmapIndex);
        }
        // A missing dirty or deleted column reads as false, and a missing timestamp_edit gives
        // null.
        return new FoodDefinition(localId, id, name, image, kcal, userIdOwner, clubId, nutritionValues, isVerified, allowedToAddOrEdit, type, mealProducts, groupCode, dbId, brand, description, searchField, urlId, barcodes, imageBitmap, dirtyIndex != -1 ? cursor.getInt(dirtyIndex) == 1 : false, deletedIndex != -1 ? cursor.getInt(deletedIndex) == 1 : false, timestampEditIndex != -1 ? Timestamp.FACTORY.fromSeconds(cursor.getLong(timestampEditIndex)) : null, false);
    }

    /**
     * Converts one server model and returns null, after logging the exception, on any failure such
     * as a null nutrition map or a missing kcal entry, so callers must expect null. localId is
     * null and dirty is false, and deleted is true only when the server sends exactly 1.
     */
    public FoodDefinition fromJsonModel(FoodDefinitionJsonModel foodDefinitionJsonModel) {
        try {
            HashMap<String, Float> nutritionValueMap = foodDefinitionJsonModel.nutritionValues;
            JSONObject nutritionValues = new JSONObject();
            // Each value is stored as a string in the JSON object, so 52.5f becomes "52.5".
            // iterator.remove() then empties the model's own map, so converting the same model a
            // second time finds no entries and yields null.
            Iterator<Map.Entry<String, Float>> iterator = nutritionValueMap.entrySet().iterator();
            try {
                while (iterator.hasNext()) {
                    Map.Entry<String, Float> entry = iterator.next();
                    nutritionValues.put(entry.getKey().toString(), entry.getValue().toString());
                    iterator.remove();
                }
            } catch (JSONException e) {
                Logger.recordException(e);
            }
            JSONObject mealProducts = mealsToJson(foodDefinitionJsonModel.mealProducts);
            List<String> barcodeList = foodDefinitionJsonModel.barcodes;
            JSONArray barcodes = new JSONArray();
            // A null barcode list stays null rather than becoming an empty array, so barcodesJson
            // below is null too, while a list of 123 and 456 becomes the JSON text ["123","456"].
            if (barcodeList == null) {
                barcodes = null;
            } else {
                for (String barcode : barcodeList) {
                    barcodes.put(barcode);
                }
            }
            List<FoodPortion> portions = foodPortionMapper.fromJsonMap(foodDefinitionJsonModel.portions);
            // getDouble below parses the string stored above, so "52.5" gives 52.5. A missing
            // "208" key throws JSONException, and the method then returns null.
            String nutritionValuesJson = nutritionValues.toString();
            // The nutrition value with key "208" is used as the kcal value
            double kcal = nutritionValues.getDouble("208");
            String barcodesJson = barcodes != null ? barcodes.toString() : null;
            String mealProductsJson = mealProducts != null ? mealProducts.toString() : null;
            // The server sends timestampEdit in seconds; toContentValues turns it back into
            // seconds with toSeconds.
            Timestamp timestampEdit = Timestamp.FACTORY.fromSeconds(foodDefinitionJsonModel.timestampEdit);
            FoodDefinition foodDefinition = new FoodDefinition(null, foodDefinitionJsonModel.id, foodDefinitionJsonModel.name, foodDefinitionJsonModel.image, kcal, foodDefinitionJsonModel.userIdOwner, foodDefinitionJsonModel.clubId, nutritionValuesJson, foodDefinitionJsonModel.isVerified, foodDefinitionJsonModel.allowedToAddOrEdit, foodDefinitionJsonModel.type, mealProductsJson, foodDefinitionJsonModel.groupCode, foodDefinitionJsonModel.dbId, foodDefinitionJsonModel.brand, foodDefinitionJsonModel.description, foodDefinitionJsonModel.searchField, foodDefinitionJsonModel.urlId, barcodesJson, null, false, foodDefinitionJsonModel.deleted == 1, timestampEdit, false);
            // Portions come from foodPortionMapper and are attached after construction;
            // toContentValues does not write them.
            foodDefinition.portions = portions;
            return foodDefinition;
        } catch (Exception e) {
            Logger.recordException(e);
            return null;
        }
    }

    /**
     * Turns the meal map into a JSON object keyed by the map keys, where each value holds
     * portion_id, amount and weight. A null or empty map returns null, so no meal_products text is
     * produced. Like the nutrition loop, it removes each entry from the source map as it goes. A
     * JSONException ends the loop, but the entries built so far are still returned.
     */
    @Nullable
    public final JSONObject mealsToJson(HashMap<String, FoodMealJsonModel> hashMap) {
        if (hashMap == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        Iterator<Map.Entry<String, FoodMealJsonModel>> it = hashMap.entrySet().iterator();
        if (!it.hasNext()) {
            return null;
        }
        try {
            while (it.hasNext()) {
                Map.Entry<String, FoodMealJsonModel> entry = it.next();
                FoodMealJsonModel foodMealJsonModel = entry.getValue();
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("portion_id", foodMealJsonModel.portionId);
                jSONObject2.put("amount", foodMealJsonModel.amount);
                jSONObject2.put("weight", foodMealJsonModel.weight);
                jSONObject.put(entry.getKey().toString(), jSONObject2);
                it.remove();
            }
        } catch (JSONException e) {
            Logger.recordException(e);
        }
        return jSONObject;
    }

    /**
     * Builds the values for a database write. timestampEdit must be non-null because its seconds
     * are always put. brand, description and searchfield are put even when null, whereas the
     * fields handled near the end are put only when set, so a null there leaves that column out of
     * the values rather than writing NULL.
     */
    public ContentValues toContentValues(FoodDefinition foodDefinition) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", foodDefinition.name);
        contentValues.put("brand", foodDefinition.brand);
        contentValues.put("description", foodDefinition.description);
        contentValues.put("searchfield", foodDefinition.searchField);
        String str = foodDefinition.image;
        // A null image is replaced by the default path, so the image column is never written as
        // null.
        if (str == null) {
            str = "/images/no-food.jpg";
        }
        contentValues.put("image", str);
        contentValues.put("kcal", Double.valueOf(foodDefinition.kcal));
        contentValues.put("nutrition_values", foodDefinition.nutritionValues);
        contentValues.put("is_verified", Integer.valueOf(foodDefinition.isVerified ? 1 : 0));
        contentValues.put("allowed_to_add_or_edit", Integer.valueOf(foodDefinition.allowedToAddOrEdit ? 1 : 0));
        contentValues.put("dirty", Integer.valueOf(foodDefinition.dirty ? 1 : 0));
        contentValues.put("type", Integer.valueOf(foodDefinition.type));
        contentValues.put("timestamp_edit", Long.valueOf(foodDefinition.timestampEdit.toSeconds()));
        contentValues.put("image_bitmap", foodDefinition.imageBitmap);
        contentValues.put("user_id_owner", Integer.valueOf(foodDefinition.userIdOwner));
        contentValues.put("club_ID", Integer.valueOf(foodDefinition.clubId));
        contentValues.put("deleted", Integer.valueOf(foodDefinition.deleted ? 1 : 0));
        Long localId = foodDefinition.localId;
        // A null or 0 localId leaves _id out of the values: 0 omits it, while 42 writes _id 42.
        if (!(localId == null || localId.longValue() == 0)) {
            contentValues.put("_id", foodDefinition.localId);
        }
        String id = foodDefinition.id;
        if (id != null) {
            contentValues.put("id", id);
        }
        String urlId = foodDefinition.urlId;
        if (urlId != null) {
            contentValues.put("url_id", urlId);
        }
        Integer groupCode = foodDefinition.groupCode;
        if (groupCode != null) {
            contentValues.put("group_code", groupCode);
        }
        Integer dbId = foodDefinition.dbId;
        if (dbId != null) {
            contentValues.put("db_id", dbId);
        }
        String mealProducts = foodDefinition.mealProducts;
        if (mealProducts != null) {
            contentValues.put("meal_products", mealProducts);
        }
        // reported is put only when true, so false leaves the column out of the values instead of
        // writing 0.
        if (foodDefinition.reported) {
            contentValues.put("reported", Integer.valueOf(1));
        }
        return contentValues;
    }
}
