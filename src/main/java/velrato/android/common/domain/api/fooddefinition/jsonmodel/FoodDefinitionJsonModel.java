/*
 * Field holder for a food definition as exchanged with the API. Each @JsonField binds a public
 * field to its snake_case JSON key, and the paired JsonObjectMapper reads and writes these fields
 * directly, with no accessors.
 */
package velrato.android.common.domain.api.fooddefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;
import velrato.android.common.domain.api.foodmeal.jsonmodel.FoodMealJsonModel;
import velrato.android.common.domain.api.foodportion.jsonmodel.FoodPortionJsonModel;

import java.util.HashMap;
import java.util.List;

@JsonObject
public class FoodDefinitionJsonModel implements JsonModel {

    /**
     * Primitive booleans and ints stay false or 0 when their key is absent from the JSON, so
     * absence cannot be told apart from an explicit false or 0.
     */
    @JsonField(name = "allowed_to_add_or_edit")
    public boolean allowedToAddOrEdit;

    @JsonField(name = "barcodes")
    public List<String> barcodes;

    @JsonField(name = "brand")
    public String brand;

    @JsonField(name = "club_id")
    public int clubId;

    @JsonField(name = "db_id")
    public int dbId;

    @JsonField(name = "deleted")
    public int deleted;

    @JsonField(name = "description")
    public String description;

    @JsonField(name = "group_code")
    public int groupCode;

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "image")
    public String image;

    @JsonField(name = "is_verified")
    public boolean isVerified;

    /**
     * Keyed by the member names of the JSON object. A key may map to null when the JSON value was
     * null.
     */
    @JsonField(name = "meal_products")
    public HashMap<String, FoodMealJsonModel> mealProducts;

    @JsonField(name = "name")
    public String name;

    /**
     * The values are boxed Float so that a JSON null can be kept as a null entry.
     */
    @JsonField(name = "nutrition_values")
    public HashMap<String, Float> nutritionValues;

    @JsonField(name = "portions")
    public HashMap<String, FoodPortionJsonModel> portions;

    /**
     * Bound to the lower-case key searchfield rather than a snake_case form.
     */
    @JsonField(name = "searchfield")
    public String searchField;

    @JsonField(name = "timestamp_edit")
    public int timestampEdit;

    @JsonField(name = "type")
    public int type;

    @JsonField(name = "url_id")
    public String urlId;

    @JsonField(name = "user_id_owner")
    public int userIdOwner;

}
