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

}
