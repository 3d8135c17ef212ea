/*
 * Holds one app package name, set in the constructor and read through the getter; the field is
 * also public and writable.
 */
package velrato.android.common.data;

public class AppPackage {

    public String packageName;

    public AppPackage(String str) {
        this.packageName = str;
    }

    public String getPackageName() {
        return packageName;
    }
}
