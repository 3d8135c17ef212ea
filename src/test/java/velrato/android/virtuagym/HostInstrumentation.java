package velrato.android.virtuagym;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;

import rx.Observable;
import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.subjects.Subject;

/**
 * Joins the app to Robolectric, its host here: Android creates the manifest's content providers
 * (Firebase's FirebaseInitProvider among them) before Application.onCreate, Robolectric does not
 * (robolectric/robolectric#8461). This does it in that order. The process is named after the
 * package, as Android names it (WorkManager runs work only in that process). Android also gives
 * every process a default handler for uncaught exceptions, which Crashlytics passes them on to;
 * here it prints and rethrows them, so that the test fails with the app's own error. A phone has a status
 * bar (Robolectric's default system UI has none): this gives the default display one. All tests run in one
 * JVM, where the app's buses (SyncBus, DeeplinkBus and the like) are static subjects: the screens a test left
 * open stay subscribed to them, and would act on the next test's events (show its errors, clear its session,
 * navigate). Each test's app starts with the subject subscriptions of the tests before it ended. Set in
 * robolectric.properties.
 */
@Implements(Instrumentation.class)
public class HostInstrumentation extends ShadowInstrumentation {

    /** The subscribers to subjects since the current test's app was created. */
    private static final Queue<Subscription> SUBJECT_SUBSCRIBERS = new ConcurrentLinkedQueue<>();

    @Implementation
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void callApplicationOnCreate(Application app) throws Exception {
        for (Subscription left; (left = SUBJECT_SUBSCRIBERS.poll()) != null; ) left.unsubscribe();
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> !(observable instanceof Subject) ? onSubscribe
                : (Observable.OnSubscribe) subscriber -> {
                    SUBJECT_SUBSCRIBERS.add((Subscription) subscriber);
                    onSubscribe.call(subscriber);
                });
        app.getApplicationInfo().processName = app.getPackageName();
        ShadowApplication.setProcessName(app.getPackageName());
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                error.printStackTrace();
                throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
            });
        }
        // A phone shows a status bar, whose background the window draws as android:id/statusBarBackground (a
        // shared element of the coach finder's transition); Robolectric's system UI has none unless set.
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Method forDisplay = systemUi.getMethod("systemUiForDefaultDisplay");
        Method setStatusBar = systemUi.getMethod("setStatusBarBehavior", Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
        Field standard = systemUi.getField("STANDARD_STATUS_BAR");
        forDisplay.setAccessible(true);
        setStatusBar.setAccessible(true);
        standard.setAccessible(true);
        setStatusBar.invoke(forDisplay.invoke(null), standard.get(null));
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo info : providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(app, info);
            }
        }
        app.onCreate();
    }
}
