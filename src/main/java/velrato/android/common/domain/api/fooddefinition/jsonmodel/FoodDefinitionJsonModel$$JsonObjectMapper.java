/*
 * Converts FoodDefinitionJsonModel to and from JSON with Jackson's streaming API. parse checks
 * that the parser is on an object, then loops over its fields and sends each one to parseField.
 * parseField matches the key against a fixed chain of names and reads scalars, a string list and
 * three keyed maps, delegating meal and portion entries to their own LoganSquare mappers.
 * serialize writes the same keys back in alphabetical order. It always emits the primitive fields
 * and skips null strings and null collections.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.domain.api.foodmeal.jsonmodel.FoodMealJsonModel;
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel;

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FoodDefinitionJsonModel$$JsonObjectMapper extends JsonMapper<FoodDefinitionJsonModel>
 {
     /**
      * Shared mappers for the nested meal and portion models. They are looked up once when this
      * class loads and reused for every entry of meal_products and portions.
      */
     public static final JsonMapper<FoodMealJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_FOODMEAL_JSONMODEL_FOODMEALJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodMealJsonModel.class);
     public static final JsonMapper<FoodPortionJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_FOODPORTION_JSONMODEL_FOODPORTIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodPortionJsonModel.class);

     @Override
     public FoodDefinitionJsonModel parse(JsonParser jsonParser) throws IOException {
         FoodDefinitionJsonModel jsonObject = new FoodDefinitionJsonModel();
         // A fresh parser has a null current token, and advancing once puts it on the first token.
         // When this mapper is called for a nested value, the parser is already positioned and
         // this step is skipped.
         if (jsonParser.getCurrentToken() == null) {
             jsonParser.nextToken();
         }
         // For a scalar such as a string, skipChildren does nothing and null is returned. For an
         // array, skipChildren consumes it entirely so the caller's parser stays in step.
         if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
             jsonParser.skipChildren();
             return null;
         }
         while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
             // getCurrentName gives the key while the parser sits on FIELD_NAME. nextToken then
             // moves onto the value, which is where parseField expects to start.
             String fieldName = jsonParser.getCurrentName();
             jsonParser.nextToken();
             parseField(jsonObject, fieldName, jsonParser);
             // Consumes any object or array that parseField left unread, such as the nested value
             // of an unrecognised key, so the loop reaches the next field.
             jsonParser.skipChildren();
         }
         return jsonObject;
     }

     @Override
     public void parseField(FoodDefinitionJsonModel object, String fieldName, JsonParser jsonParser) throws IOException {
         // Keys are matched by exact, case-sensitive equality. A key that matches none of the
         // branches falls through, and its value is skipped by the caller.
         if ("allowed_to_add_or_edit".equals(fieldName)) {
             // getValueAsBoolean converts rather than requiring a JSON boolean. true, a nonzero
             // integer or the string "true" give true, while null, false and other tokens give
             // false.
             object.allowedToAddOrEdit = jsonParser.getValueAsBoolean();
         } else if ("barcodes".equals(fieldName)) {
             // The array is read element by element. An empty array gives an empty list, while
             // null or any non-array value sets barcodes to null.
             if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                 ArrayList<String> collection1 = new ArrayList<String>();
                 while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                     String item1;
                     // getValueAsString(null) returns the text of any scalar but null for JSON
                     // null. For example, ["123", 45, null] becomes the list "123", "45", null,
                     // keeping the null entry.
                     item1 = jsonParser.getValueAsString(null);
                     
                     collection1.add(item1);
                 }
                 object.barcodes = collection1;
             } else {
                 object.barcodes = null;
             }
         } else if ("brand".equals(fieldName)) {
             // Strings follow the same rule: a number such as 7 becomes "7", and JSON null becomes
             // null.
             object.brand = jsonParser.getValueAsString(null);
         } else if ("club_id".equals(fieldName)) {
             // getValueAsInt coerces its input. JSON null or false gives 0, true gives 1, a
             // numeric string like "12" gives 12, and a float like 3.7 is truncated to 3.
             object.clubId = jsonParser.getValueAsInt();
         } else if ("db_id".equals(fieldName)) {
             object.dbId = jsonParser.getValueAsInt();
         } else if ("deleted".equals(fieldName)) {
             object.deleted = jsonParser.getValueAsInt();
         } else if ("description".equals(fieldName)) {
             object.description = jsonParser.getValueAsString(null);
         } else if ("group_code".equals(fieldName)) {
             object.groupCode = jsonParser.getValueAsInt();
         } else if ("id".equals(fieldName)) {
             // The id is kept as a string even when the JSON holds a number, so 42 becomes "42".
             object.id = jsonParser.getValueAsString(null);
         } else if ("image".equals(fieldName)) {
             object.image = jsonParser.getValueAsString(null);
         } else if ("is_verified".equals(fieldName)) {
             object.isVerified = jsonParser.getValueAsBoolean();
         } else if ("meal_products".equals(fieldName)) {
             // meal_products is a JSON object keyed by strings. Each value is parsed by the meal
             // mapper into a HashMap, which does not keep the parsed key order.
             if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                 HashMap<String, FoodMealJsonModel> collection2 = new HashMap<String, FoodMealJsonModel>();
                 while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                     // After nextToken the parser is on the member name, so getText returns the
                     // key. The following nextToken moves onto that key's value.
                     String entryKey2 = jsonParser.getText();
                     jsonParser.nextToken();
                     FoodMealJsonModel entryValue2;
                     // An explicit JSON null is stored as a null map entry rather than dropped, so
                     // {"a": null} yields key "a" mapped to null.
                     if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                         entryValue2 = null;
                     } else {
                         entryValue2 = VELRATO_ANDROID_COMMON_DOMAIN_API_FOODMEAL_JSONMODEL_FOODMEALJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
                     }
                     
                     // A repeated key overwrites the earlier entry, because HashMap.put keeps only
                     // the last value.
                     collection2.put(entryKey2, entryValue2);
                 }
                 object.mealProducts = collection2;
             } else {
                 object.mealProducts = null;
             }
         } else if ("name".equals(fieldName)) {
             object.name = jsonParser.getValueAsString(null);
         } else if ("nutrition_values".equals(fieldName)) {
             // nutrition_values is read like meal_products, but its values are numbers boxed as
             // Float.
             if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                 HashMap<String, Float> collection3 = new HashMap<String, Float>();
                 while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                     String _key3 = jsonParser.getText();
                     jsonParser.nextToken();
                     Float _value3;
                     if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                         _value3 = null;
                     } else {
                         if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                             _value3 = null;
                         } else {
                             // The double from getValueAsDouble is narrowed to float, so digits
                             // beyond float precision are lost. A numeric string like "2.5" gives
                             // 2.5, and a non-numeric string gives 0.0.
                             _value3 = new Float(jsonParser.getValueAsDouble());
                         }
                     }
                     
                     collection3.put(_key3, _value3);
                 }
                 object.nutritionValues = collection3;
             } else {
                 object.nutritionValues = null;
             }
         } else if ("portions".equals(fieldName)) {
             // portions follows the same keyed-object pattern, delegating each non-null value to
             // the portion mapper.
             if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                 HashMap<String, FoodPortionJsonModel> collection4 = new HashMap<String, FoodPortionJsonModel>();
                 while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                     String entryKey4 = jsonParser.getText();
                     jsonParser.nextToken();
                     FoodPortionJsonModel entryValue4;
                     if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                         entryValue4 = null;
                     } else {
                         entryValue4 = VELRATO_ANDROID_COMMON_DOMAIN_API_FOODPORTION_JSONMODEL_FOODPORTIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
                     }
                     
                     collection4.put(entryKey4, entryValue4);
                 }
                 object.portions = collection4;
             } else {
                 object.portions = null;
             }
         } else if ("searchfield".equals(fieldName)) {
             // The JSON key is the single lower-case word searchfield.
             object.searchField = jsonParser.getValueAsString(null);
         } else if ("timestamp_edit".equals(fieldName)) {
             object.timestampEdit = jsonParser.getValueAsInt();
         } else if ("type".equals(fieldName)) {
             object.type = jsonParser.getValueAsInt();
         } else if ("url_id".equals(fieldName)) {
             object.urlId = jsonParser.getValueAsString(null);
         } else if ("user_id_owner".equals(fieldName)) {
             object.userIdOwner = jsonParser.getValueAsInt();
         }
     }

     @Override
     public void serialize(FoodDefinitionJsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
         // writeStartAndEnd lets an enclosing mapper that has already opened the object have these
         // fields written into it.
         if (writeStartAndEnd) jsonGenerator.writeStartObject();
         // Primitive fields have no null state, so they are always written. An unset club_id, for
         // example, appears as 0.
         boolean bvalue1 = object.allowedToAddOrEdit;
         jsonGenerator.writeFieldName("allowed_to_add_or_edit");
         jsonGenerator.writeBoolean(bvalue1);
         List<String> lslist = object.barcodes;
         // A null list omits the barcodes key entirely, while an empty list writes an empty array.
         if (lslist != null) {
             Iterator<String> lsIterator2;
             lsIterator2 = CommonUtils.writeFieldAndIterate(jsonGenerator, "barcodes", lslist);
             while (lsIterator2.hasNext()) {
                 String string2 = lsIterator2.next();
                 // Null elements are dropped, so a list parsed from ["a", null] is written back as
                 // ["a"]. The maps below keep their nulls instead.
                 if (string2 != null) {
                     jsonGenerator.writeString(string2);
                 }
             }
             jsonGenerator.writeEndArray();
         }
         String svalue3 = object.brand;
         // Null strings omit their key rather than writing a JSON null, so a parsed {"brand":
         // null} loses the brand key on output.
         if (svalue3 != null) {
             jsonGenerator.writeStringField("brand", svalue3);
         }
         int numberValue = object.clubId;
         jsonGenerator.writeFieldName("club_id");
         jsonGenerator.writeNumber(numberValue);
         int numberValue0 = object.dbId;
         jsonGenerator.writeFieldName("db_id");
         jsonGenerator.writeNumber(numberValue0);
         int numberValue1 = object.deleted;
         jsonGenerator.writeFieldName("deleted");
         jsonGenerator.writeNumber(numberValue1);
         String svalue7 = object.description;
         if (svalue7 != null) {
             jsonGenerator.writeStringField("description", svalue7);
         }
         int numberValue2 = object.groupCode;
         jsonGenerator.writeFieldName("group_code");
         jsonGenerator.writeNumber(numberValue2);
         String svalue9 = object.id;
         if (svalue9 != null) {
             jsonGenerator.writeStringField("id", svalue9);
         }
         String svalue10 = object.image;
         if (svalue10 != null) {
             jsonGenerator.writeStringField("image", svalue10);
         }
         boolean bvalue11 = object.isVerified;
         jsonGenerator.writeFieldName("is_verified");
         jsonGenerator.writeBoolean(bvalue11);
         // Map keys are written in the HashMap's iteration order, which need not match the order
         // in which they were parsed.
         HashMap<String, FoodMealJsonModel> lslmap = object.mealProducts;
         if (lslmap != null) {
             jsonGenerator.writeFieldName("meal_products");
             jsonGenerator.writeStartObject();
             for (Map.Entry<String, FoodMealJsonModel> lslmapEntry12 : lslmap.entrySet()) {
                 jsonGenerator.writeFieldName(((String)(((Map.Entry)lslmapEntry12).getKey())).toString());
                 // A null value is written as an explicit JSON null after its key.
                 if (((Map.Entry)lslmapEntry12).getValue() != null) {
                     // Passing true makes the meal mapper open and close its own nested object.
                     VELRATO_ANDROID_COMMON_DOMAIN_API_FOODMEAL_JSONMODEL_FOODMEALJSONMODEL__JSONOBJECTMAPPER.serialize(lslmapEntry12.getValue(), jsonGenerator, true);
                 } else {
                     jsonGenerator.writeNull();
                 }
             }
             jsonGenerator.writeEndObject();
         }
         String svalue13 = object.name;
         if (svalue13 != null) {
             jsonGenerator.writeStringField("name", svalue13);
         }
         HashMap<String, Float> lslmap14 = object.nutritionValues;
         if (lslmap14 != null) {
             jsonGenerator.writeFieldName("nutrition_values");
             jsonGenerator.writeStartObject();
             for (Map.Entry<String, Float> lslmapEntry15 : lslmap14.entrySet()) {
                 jsonGenerator.writeFieldName(((String)(((Map.Entry)lslmapEntry15).getKey())).toString());
                 // A null Float is likewise written as an explicit JSON null.
                 if (((Map.Entry)lslmapEntry15).getValue() != null) {
                     // The Float is unboxed and written through the float overload of writeNumber.
                     jsonGenerator.writeNumber(lslmapEntry15.getValue());
                 } else {
                     jsonGenerator.writeNull();
                 }
             }
             jsonGenerator.writeEndObject();
         }
         HashMap<String, FoodPortionJsonModel> lslmap16 = object.portions;
         if (lslmap16 != null) {
             jsonGenerator.writeFieldName("portions");
             jsonGenerator.writeStartObject();
             for (Map.Entry<String, FoodPortionJsonModel> lslmapEntry17 : lslmap16.entrySet()) {
                 jsonGenerator.writeFieldName(((String)(((Map.Entry)lslmapEntry17).getKey())).toString());
                 if (((Map.Entry)lslmapEntry17).getValue() != null) {
                     VELRATO_ANDROID_COMMON_DOMAIN_API_FOODPORTION_JSONMODEL_FOODPORTIONJSONMODEL__JSONOBJECTMAPPER.serialize(lslmapEntry17.getValue(), jsonGenerator, true);
                 } else {
                     jsonGenerator.writeNull();
                 }
             }
             jsonGenerator.writeEndObject();
         }
         String svalue18 = object.searchField;
         if (svalue18 != null) {
             jsonGenerator.writeStringField("searchfield", svalue18);
         }
         int numberValue19 = object.timestampEdit;
         jsonGenerator.writeFieldName("timestamp_edit");
         jsonGenerator.writeNumber(numberValue19);
         int numberValue20 = object.type;
         jsonGenerator.writeFieldName("type");
         jsonGenerator.writeNumber(numberValue20);
         String svalue21 = object.urlId;
         if (svalue21 != null) {
             jsonGenerator.writeStringField("url_id", svalue21);
         }
         int numberValue22 = object.userIdOwner;
         jsonGenerator.writeFieldName("user_id_owner");
         jsonGenerator.writeNumber(numberValue22);
         if (writeStartAndEnd) jsonGenerator.writeEndObject();
     }

 }
