package velrato.android.virtuagym;

/**
 * Used to store extra information about the flavour / variant we're building
 */
@SuppressWarnings("NonJREEmulationClassesInClientCode")
public class BuildFlavourConfig {

    /**
     * Zero and false are only the starting values; nothing shown here assigns them.
     */
    public static int versionCode = 0;
    public static boolean debuggable = false;
    public static String flavour = "virtuagym";

    /** Values of the "cma" (club mobile app) flavour that this app is built as. */
    public static String flavourName = "cma";
    public static int clubId = 0;
    public static boolean disableGoogleServices = false;
    public static boolean isSmartLockDisabled = false;

}
