package velrato.android.virtuagym;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.text.format.DateFormat;

import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Android's java.text.SimpleDateFormat takes ICU's stand-alone weekday letter 'c' (the best pattern
 * for a weekday alone, "EEEE", is "cccc"); the JVM's, which Robolectric runs the app on, does not.
 * Here the best pattern uses the JVM's weekday letter 'E' instead (outside quoted text). Set in
 * robolectric.properties.
 */
@Implements(DateFormat.class)
public class HostDateFormat {

    @Implementation
    protected static String getBestDateTimePattern(Locale locale, String skeleton) {
        return reflector(Real.class).getBestDateTimePattern(locale, skeleton).replaceAll("c(?=([^']*'[^']*')*[^']*$)", "E");
    }

    @ForType(DateFormat.class)
    interface Real {
        @Static @Direct String getBestDateTimePattern(Locale locale, String skeleton);
    }
}
