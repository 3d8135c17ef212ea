// Rewrites a library built on the old Android support library to androidx, as Android's Gradle
// build does with android.enableJetifier (jetifier's own default mapping). Run by
// android_resources.py with the jetifier jars that Maven copies to target/jetifier:
//     java -cp 'target/jetifier/*' build/Jetify.java in.jar out.jar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
