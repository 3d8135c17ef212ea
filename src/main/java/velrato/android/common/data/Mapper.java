/*
 * Gathers the mapper contracts used to convert between entities and storage or network forms:
 * ContentValues for writing, Cursor rows for reading, and JSON models in both single and list
 * form. It also gives subclasses a helper that joins a list into a comma-separated string. The two
 * single-item JSON methods are defaults that call each other, so an implementation supplies one of
 * them.
 */
package velrato.android.common.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import velrato.android.common.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.data.api.jsonModel.JsonModel;

import java.util.List;

public abstract class Mapper {

    public interface ContentValuesMapper<Entity> {
        /**
         * Turns an entity into column values for a database write.
         */
        ContentValues toContentValues(Entity entity);
    }

    public interface CursorMapper<Entity> {
        /**
         * Builds one entity from the cursor's current row, leaving cursor movement to the caller.
         */
        Entity mapCursor(Cursor cursor);
    }

    public interface JsonModelMapper<JsonModelType extends JsonModel, Entity> {
        List<Entity> mapJsonModels(List<JsonModelType> list);

        /** Mappers implement either mapJsonModel or fromJsonModel; each calls the other. */
        default Entity mapJsonModel(JsonModelType jsonModeltype) throws InvalidJsonModelException {
            return fromJsonModel(jsonModeltype);
        }

        /**
         * Wraps the checked InvalidJsonModelException in an unchecked IllegalArgumentException. A
         * mapper that overrides neither this method nor mapJsonModel makes the two defaults call
         * each other until the stack overflows.
         */
        default Entity fromJsonModel(JsonModelType jsonModel) {
            try {
                return mapJsonModel(jsonModel);
            } catch (InvalidJsonModelException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * A marker interface with no methods, keyed by the request-body and entity types.
     */
    public interface JsonRequestBodyMapper<JsonRequestBodyType, Entity> {
    }

    @Nullable
    public String joinWithCommas(List list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return TextUtils.join(",", list);
    }
}
