package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.prefs.VelratoPrefs;

/**
 * Starts the app as a user would: the Application from the manifest, then the launcher Activity and
 * the screens it forwards to. Prints the texts the last screen shows and draws it to
 * target/start-screen.png. The API stand-in (stubs/apiserver) is started first, on -Dapiserver.port
 * (default: a free port), and the app's developer test-server setting points at it. In the coach's app
 * (mvn -Pcoaching) the stand-in holds a coach of two clubs who has two clients (CoachLogin).
 * Run by README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Points the app's developer test-server setting at a running API stand-in. */
    static void useServer(ApiServer server) {
        VelratoPrefs.devOptionsEnabled = true;
        VelratoAppBase.Companion.getPrefs().setBoolean("dev.usetest", true);
        VelratoAppBase.Companion.getPrefs().setString("dev.test_server_id", String.valueOf(server.port()));
    }

    /** Starts the launcher and follows the Activities it starts; returns the one on screen. */
    static Activity startApp() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? text.getHint().toString() : "";
            if (!shown.trim().isEmpty()) texts.add(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("apiserver.port", 0));
        useServer(server);
        System.out.println("API stand-in: http://localhost:" + server.port() + "/");
        if (RuntimeEnvironment.getApplication().getResources().getBoolean(velrato.virtuagym.client.android.R.bool.has_coaching_features)) {
            new CoachLogin(server);
            System.out.println("Coach: coach@example.com / secret1 (Bar Gym and Second Gym; clients Cara Client and Dan Doe)");
        }
        Activity activity = startApp();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : visibleTexts(root)) System.out.println("  " + text);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        server.stop();
    }
}
