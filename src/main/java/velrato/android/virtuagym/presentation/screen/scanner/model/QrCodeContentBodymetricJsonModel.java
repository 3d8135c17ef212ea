/*
 * Data holder for one body-metric entry: a type string, a float value and an optional unit, bound
 * to the JSON keys typ, val and val_u.
 */
package velrato.android.virtuagym.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

@JsonObject
public class QrCodeContentBodymetricJsonModel implements JsonModel {

    @JsonField(name = "typ")
    public String type;

    @JsonField(name = "val")
    public float value;

    @JsonField(name = "val_u")
    @Optional
    public String unit;
}
