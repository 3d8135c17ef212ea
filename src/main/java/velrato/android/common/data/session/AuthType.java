/*
 * Authentication types, each tied to a string value that toString returns; ofString maps such a
 * string back to its type.
 */
package velrato.android.common.data.session;

import org.jetbrains.annotations.NotNull;

public enum AuthType {

    AUTH_TYPE_BASIC_AUTH("authtype.basicauth"),
    AUTH_TYPE_VG_OAUTH("authtype.vg_oauth"),
    AUTH_TYPE_NONE("authtype.none");

    public String mValue;

    AuthType(String value) {
        mValue = value;
    }

    /**
     * Matches against the string values, not the constant names: "AUTH_TYPE_BASIC_AUTH", null or
     * any unknown string all give AUTH_TYPE_NONE.
     */
    public static AuthType ofString(String value) {
        for (AuthType type : AuthType.values()) {
            if (type.toString().equals(value)) {
                return type;
            }
        }

        // No known type
        return AUTH_TYPE_NONE;
    }

    @NotNull
    @Override
    public String toString() {
        return mValue;
    }

}
