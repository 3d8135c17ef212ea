/*
 * Converts FoodBarcode objects to and from database rows: mapCursor reads the barcode,
 * local_food_id and dirty columns of the cursor's current row, and toContentValues writes the same
 * three columns back.
 */
package velrato.android.common.domain.model.foodbarcode;

import android.content.ContentValues;
import android.database.Cursor;

import velrato.android.common.data.Mapper;
import velrato.android.common.data.db.CursorHelper;
import velrato.android.common.domain.api.foodbarcode.requestbody.FoodBarcodeJsonRequestBody;

import javax.inject.Inject;

public class FoodBarcodeMapper extends Mapper implements Mapper.JsonRequestBodyMapper<FoodBarcodeJsonRequestBody, FoodBarcode>, Mapper.ContentValuesMapper<FoodBarcode>, Mapper.CursorMapper<FoodBarcode> {
    @Inject
    public FoodBarcodeMapper() {
    }

    @Override
    public FoodBarcode mapCursor(Cursor cursor) {
        // getColumnIndexOrThrow makes a missing barcode or local_food_id column throw
        // IllegalArgumentException instead of yielding index -1.
        return new FoodBarcode(cursor.getString(cursor.getColumnIndexOrThrow("barcode")), cursor.getLong(cursor.getColumnIndexOrThrow("local_food_id")), CursorHelper.getBoolean(cursor, "dirty"));
    }

    public ContentValues toContentValues(FoodBarcode foodBarcode) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("barcode", foodBarcode.barcode);
        contentValues.put("local_food_id", Long.valueOf(foodBarcode.localFoodId));
        // The boolean is stored as the integer 1 for true and 0 for false.
        contentValues.put("dirty", Integer.valueOf(foodBarcode.dirty ? 1 : 0));
        return contentValues;
    }
}
