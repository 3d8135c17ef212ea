package velrato.android.common.presentation.permission;

import android.content.pm.PackageManager;

public class PermissionResult {

    public final int[] grantResults;

    /**
     * The permissions array is not stored; only grant results are kept.
     */
    public PermissionResult(String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
    }

    /**
     * An empty results array yields true, because no entry is denied.
     */
    public boolean allGranted() {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) return false;
        }

        return true;
    }

}
