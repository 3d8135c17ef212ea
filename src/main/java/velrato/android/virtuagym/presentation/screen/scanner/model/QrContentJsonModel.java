/*
 * Root of the QR payload, holding an optional list of activity entries under key a and an optional
 * list of body-metric entries under key b; either may be null.
 */
package velrato.android.virtuagym.presentation.screen.scanner.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.common.data.api.jsonModel.JsonModel;

import java.util.List;

@JsonObject
public class QrContentJsonModel {

    @JsonField(name = "a")
    @JsonModel.Optional
    public List<QrCodeContentActivityJsonModel> activities;

    @JsonField(name = "b")
    @JsonModel.Optional
    public List<QrCodeContentBodymetricJsonModel> bodymetrics;

}
