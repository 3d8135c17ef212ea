/*
 * Marker interface for JSON models, with a nested Optional annotation that declares no members.
 */
package velrato.android.common.data.api.jsonModel;

public interface JsonModel {

    @interface Optional {
    }

}
