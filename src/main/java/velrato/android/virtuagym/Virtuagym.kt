/*
 * Sets up the application process. The init block fixes the build-flavour settings before onCreate
 * runs. onCreate then publishes the instance, opens the database, subscribes to process lifecycle
 * events and installs the injector factories for the common, habits and achievements modules.
 * After that it injects its own fields and starts a background job that creates notification
 * channels and tags crash reports with user data. The lifecycle callbacks keep isForeground in
 * step with the app's visibility, and each stop queues a background sync through the injected
 * SyncWorkerManager.
 */
package velrato.android.virtuagym

import androidx.lifecycle.LiveData
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo

import com.google.firebase.crashlytics.FirebaseCrashlytics

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.LifecycleWorkStateObserver
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.notification.NotificationType
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.IAppInjector
import velrato.android.common.injection.component.ActivityComponent
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.component.FragmentComponent
import velrato.android.common.injection.component.ViewComponent
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.injection.module.app.AppActivityModule
import velrato.android.features.achievements.injection.IAppAchievementsInjector
import velrato.android.features.achievements.injection.InjectorAchievements
import velrato.android.features.achievements.injection.component.AchievementsViewComponent
import velrato.android.features.habits.injection.IAppHabitsInjector
import velrato.android.features.habits.injection.InjectorHabits
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityHabitsComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewAchievementsComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewHabitsComponent
import velrato.android.virtuagym.data.injection.module.FitnessHabitsModule
import velrato.android.virtuagym.domain.db.FitnessDatabase
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType

import javax.inject.Inject

import rx.Single
import rx.functions.Actions
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers

/**
 * The application class of the app.
 */
class Virtuagym : VelratoAppBase("VirtuaGym.prefs", "PREFS_KEY_PLACEHOLDER"), Configuration.Provider, LifecycleObserver {

    /**
     * Filled only by the inject(this) call in onCreate and null before it; the background job
     * reads it with !!, so that job is started after injection.
     */
    @JvmField
    @Inject
    var userMapper: UserMapper? = null

    /**
     * Also filled by inject(this); onAppBackgrounded reads it with !!, so it must be injected
     * before the process's first ON_STOP arrives.
     */
    @JvmField
    @Inject
    var syncWorkerManager: SyncWorkerManager? = null

    /**
     * Runs during construction, so these flags and the flavour config are already set when
     * attachBaseContext and onCreate run.
     */
    init {
        VelratoPrefs.devOptionsEnabled = false
        BuildFlavourConfig.flavour = "cma"
        BuildFlavourConfig.debuggable = true
        BuildFlavourConfig.versionCode = 21971
    }

    /**
     * The superclass call comes first, so the base context exists before MultiDex.install works on
     * this application.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * WorkManager asks for this configuration when it initialises on demand; it logs only at INFO
     * level and above.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .build()
    }

    /**
     * Starts as true and is switched by the ON_START and ON_STOP callbacks below.
     */
    @JvmField
    var isForeground: Boolean? = true

    /** The app's version name, as AppInformationProvider reports it. */
    fun getVersion(): String = "9.6.8"

    /**
     * ProcessLifecycleOwner sends ON_STOP when the whole app leaves the foreground, not when a
     * single activity stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isForeground = false
        // The result of appendSync is cast unchecked to LiveData<List<WorkInfo>>. KEEP is
        // WorkManager's policy that leaves already queued unique work in place instead of
        // replacing it.
        @Suppress("UNCHECKED_CAST")
        val workInfo = syncWorkerManager!!.appendSync(FitnessSyncWorkerType.TO_BACKGROUND_SYNC.type, ExistingWorkPolicy.KEEP)
            as LiveData<List<WorkInfo>>
        // observeForever has no lifecycle owner to stop it, and both callbacks passed here do
        // nothing and return null.
        workInfo.observeForever(LifecycleWorkStateObserver(workInfo, { emptyUnit() }, null, { info ->
            emptyUnitWithInfo(info)
        }))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStarted() {
        // isForeground is set to true here and back to false in onAppBackgrounded on stop.
        isForeground = true
    }

    override fun onCreate() {
        super.onCreate()

        // Publishes this object as the shared instance before the database and injectors below are
        // set up.
        instance = this

        MultiDex.install(this)

        // Reading writableDatabase opens the database now, during startup, instead of at its first
        // use.
        database = FitnessDatabase(baseContext, "virtuagym.db")
        database!!.writableDatabase

        // Registers this object so the ON_START and ON_STOP methods above are called for the whole
        // process.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this)

        // The global injector; each method hands its request to Injector, and the habits and
        // achievements factories below rely on it through
        // CommonInjector.getApplicationComponent().
        CommonInjector.appInjector = object : IAppInjector {
            override fun getApplicationComponent(): ApplicationComponent {
                return Injector.getApplicationComponent(this@Virtuagym)
            }

            override fun getViewComponent(view: View): ViewComponent {
                return Injector.getViewComponent(view)
            }

            override fun getActivityComponent(activity: FragmentActivity): ActivityComponent {
                return Injector.getActivityComponent(activity)
            }

            override fun getFragmentComponent(fragment: Fragment): FragmentComponent {
                return Injector.getFragmentComponent(fragment)
            }
        }

        // Each call builds a new Dagger component based on the shared application component, so
        // CommonInjector.appInjector has to be assigned first, as it is above.
        InjectorHabits.setAppHabitsInjector(object : IAppHabitsInjector {
            override fun createViewComponent(view: View): HabitViewComponent {
                return DaggerFitnessViewHabitsComponent.builder()
                        .applicationComponent(CommonInjector.getApplicationComponent())
                        .viewModule(ViewModule(view))
                        .fitnessHabitsModule(FitnessHabitsModule())
                        .build()
            }

            override fun createActivityComponent(activity: FragmentActivity): HabitActivityComponent {
                return DaggerFitnessActivityHabitsComponent.builder()
                        .applicationComponent(CommonInjector.getApplicationComponent())
                        .appActivityModule(AppActivityModule(activity))
                        .build()
            }
        })

        // Works like the habits factory: each view gets a new component built on the shared
        // application component.
        InjectorAchievements.appInjector = object : IAppAchievementsInjector {
            override fun createViewComponent(view: View): AchievementsViewComponent {
                return DaggerFitnessViewAchievementsComponent.builder()
                        .applicationComponent(CommonInjector.getApplicationComponent())
                        .viewModule(ViewModule(view))
                        .build()
            }
        }

        // Get and inject injectables
        (Injector.getApplicationComponent(this) as DaggerFitnessApplicationComponent).inject(this)

        // The body runs on Schedulers.io(), away from the main thread. The emitted 0 only signals
        // completion, and failures go to OnErrorLogException.
        Single.create(Single.OnSubscribe<Any> { singleSubscriber ->
            // Create notification channels for Android O and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // NotificationChannel only exists from Android O on, hence the version check.
                createNotificationChannels()
            }

            // Update crashlytics with current user data
            val currentUser = userMapper!!.loadCurrentUser()
            // The user id and the flags from prefs are turned into strings because setUserId and
            // these custom keys take text here.
            FirebaseCrashlytics.getInstance().setUserId(currentUser.userId.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("AUTHTYPE", VelratoAppBase.prefs.authType)
            FirebaseCrashlytics.getInstance().setCustomKey("TIMEZONE", currentUser.timezone)
            FirebaseCrashlytics.getInstance().setCustomKey("LANGUAGE", currentUser.language)
            FirebaseCrashlytics.getInstance().setCustomKey("CLUB_ID", VelratoAppBase.prefs.primaryClub.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("IS_PRO", currentUser.proUser.toString())

            singleSubscriber.onSuccess(0)
        })
                .subscribeOn(Schedulers.io())
                .subscribe({ }, OnErrorLogException())

        // RxJava 1 then records where each stream was assembled, which makes error traces easier
        // to read but costs a stack capture per assembly.
        RxJavaHooks.enableAssemblyTracking()
    }

    /**
     * Creates the notification channels used on Android O and above.
     */
    private fun createNotificationChannels() {
        // All channels are registered in one call. Android keeps the user's settings when an
        // existing channel id is created again.
        val notificationChannelList = ArrayList<NotificationChannel>()

        // pushChannel is reused as a var for the second channel; each instance is added to the
        // list before the variable is reassigned.
        var pushChannel = NotificationChannel("virtuagym_push_notifications", "Acmefit - Push Notifications", NotificationManager.IMPORTANCE_LOW)
        pushChannel.enableLights(false)
        pushChannel.enableVibration(true)
        notificationChannelList.add(pushChannel)

        pushChannel = NotificationChannel("virtuagym_neo_health_go_reminders", "Acmefit - Stepwell", NotificationManager.IMPORTANCE_LOW)
        pushChannel.enableLights(false)
        pushChannel.enableVibration(false)
        notificationChannelList.add(pushChannel)

        val workoutReminderChannel = NotificationChannel(NotificationType.WORKOUT.notificationChannel, "Acmefit - Workout Reminder", NotificationManager.IMPORTANCE_LOW)
        workoutReminderChannel.enableLights(false)
        workoutReminderChannel.enableVibration(true)
        notificationChannelList.add(workoutReminderChannel)

        // The only high-importance channel and the only one with lights on, so event reminders can
        // interrupt the user.
        val classInReminderChannel = NotificationChannel(NotificationType.CLASS_REMINDER.notificationChannel, "Acmefit - Event Reminder", NotificationManager.IMPORTANCE_HIGH)
        classInReminderChannel.enableLights(true)
        classInReminderChannel.enableVibration(true)
        notificationChannelList.add(classInReminderChannel)

        // Uses default importance and leaves lights and vibration at the platform defaults.
        val mediaControlsChannels = NotificationChannel(NotificationType.MEDIA_CONTROLS.notificationChannel, "Acmefit - Media Controls", NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannelList.add(mediaControlsChannels)

        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannels(notificationChannelList)
    }

    companion object {

        /**
         * Only code in this module can assign it, which onCreate does; it stays null until
         * onCreate runs.
         */
        var database: FitnessDatabase? = null
            internal set

        /**
         * Used as the info callback in onAppBackgrounded; it ignores the WorkInfo and returns
         * null.
         */
        private fun emptyUnitWithInfo(value: WorkInfo): Unit? {
            return null
        }

        /**
         * Used as the no-argument callback in onAppBackgrounded; it returns null.
         */
        private fun emptyUnit(): Unit? {
            return null
        }

        /** Special preset for action bar styling.  */
        fun applyActionBarStyle(actionBar: ActionBar, context: Context) {
            // The bar background is a solid colour taken from the app's gradient start colour for
            // this context.
            actionBar.setBackgroundDrawable(ColorDrawable(VelratoAppBase.getGradientStartColor(context)))
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowTitleEnabled(true)
        }
    }
}
