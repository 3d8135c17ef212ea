/*
 * Holds the grant codes from a permission request and reduces them to one all-or-nothing answer.
 */
package velrato.android.common.presentation.permission;

import android.content.pm.PackageManager;

public class PermissionResult {

    public final int[] grantResults;

    /**
     * The permissions array is not kept; the grantResults array is stored as given.
     */
    public PermissionResult(String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
    }

    /**
     * An empty results array yields false, because the request was cancelled.
     */
    public boolean allGranted() {
        if (grantResults.length == 0) return false;
        for (int grantResult : grantResults) {
            // One denial decides it, so codes granted then denied give false.
            if (grantResult == PackageManager.PERMISSION_DENIED) return false;
        }

        return true;
    }

}
