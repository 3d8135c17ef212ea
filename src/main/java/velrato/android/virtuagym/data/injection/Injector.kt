/*
 * Builds and hands out the Dagger component graphs: one cached application component, plus new
 * activity, fragment and view components made on every request. The application graph is built in
 * two stages: first the common ApplicationComponent with its application, branding, database and
 * HTTP modules, then a FitnessApplicationComponent wrapped around it. Branding colors come from
 * stored club preferences each time they are asked for, falling back to resource colors when
 * unset. The many get, obtain and component-named functions all route to the same four lookups,
 * and the generic forms cast the result to whatever type the caller names.
 */
package velrato.android.virtuagym.data.injection

import velrato.android.virtuagym.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.virtuagym.presentation.screen.club.finder.view.list.ClubFinderList
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerApplicationComponent
import velrato.android.common.injection.module.BrandingModule
import velrato.android.common.injection.module.DatabaseModule
import velrato.android.common.injection.module.HttpModule
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.injection.module.app.AppActivityModule
import velrato.android.common.injection.module.app.AppFragmentModule
import velrato.android.features.common.R
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent
import velrato.android.virtuagym.data.injection.component.FitnessActivityComponent
import velrato.android.virtuagym.data.injection.component.FitnessApplicationComponent
import velrato.android.virtuagym.data.injection.component.FitnessFragmentComponent
import velrato.android.virtuagym.data.injection.component.FitnessViewComponent
import velrato.android.virtuagym.data.injection.module.FitnessApplicationModuleProvider
import velrato.android.virtuagym.data.injection.module.FitnessProgressModule

/**
 * Has no instance state; every member lives in the companion object.
 */
internal class Injector {

    companion object {

        /**
         * Exposes the companion to Java as a static field, so Java code can write
         * Injector.INSTANCE instead of Injector.Companion.
         */
        @JvmField
        val INSTANCE: Companion = this

        /** One application graph for the application, built on first use. */
        private var applicationComponent: FitnessApplicationComponent? = null
        /**
         * Application context the cached graph was built for; it is compared by identity to decide
         * whether the cache can be reused.
         */
        private var application: Context? = null

        /**
         * Synchronized on the companion, so two threads cannot both find the cache empty and build
         * two graphs. On the first call application is null, so takeIf yields null and a graph is
         * created. Later calls with any context of the same application return the cached graph,
         * while a different application context rebuilds it and replaces both fields.
         */
        @Synchronized
        fun getApplicationComponent(context: Context): FitnessApplicationComponent =
            applicationComponent.takeIf { application === context.applicationContext }
                ?: createApplicationComponent(context).also {
                    applicationComponent = it
                    application = context.applicationContext
                }

        /**
         * Not cached: each call builds a fresh activity graph, so AppActivityScope instances are
         * shared only among injections done through the same returned object. Its parent graph
         * comes from CommonInjector, not from the cached application component above.
         */
        fun getActivityComponent(fragmentActivity: FragmentActivity): FitnessActivityComponent = createActivityComponent(fragmentActivity)

        /**
         * Also built anew on every call, on top of CommonInjector's application graph.
         */
        fun getFragmentComponent(fragment: Fragment): FitnessFragmentComponent = createFragmentComponent(fragment)

        fun getViewComponent(view: View): FitnessViewComponent = createViewComponent(view)

        // The lookups above under the other names that callers use.
        private fun app(): FitnessApplicationComponent = getApplicationComponent(VelratoAppBase.instance.applicationContext)
        /**
         * Throws ClassCastException if the cached graph is not the generated Dagger class. It
         * shares the cache with getApplicationComponent because it passes the application context
         * of VelratoAppBase.instance.
         */
        val component: DaggerFitnessApplicationComponent get() = app() as DaggerFitnessApplicationComponent
        fun get(): FitnessApplicationComponent = app()
        fun get(context: Context) = getApplicationComponent(context)
        fun get(fragmentActivity: FragmentActivity) = getActivityComponent(fragmentActivity)
        fun get(fragment: Fragment) = getFragmentComponent(fragment)
        fun get(view: View) = getViewComponent(view)
        fun obtain(context: Context) = getApplicationComponent(context)
        fun obtain(fragmentActivity: FragmentActivity) = getActivityComponent(fragmentActivity)
        fun obtain(fragment: Fragment) = getFragmentComponent(fragment)
        fun obtain(view: View) = getViewComponent(view)
        fun getComponent(context: Context) = getApplicationComponent(context)
        fun getComponent(fragmentActivity: FragmentActivity) = getActivityComponent(fragmentActivity)
        fun getComponent(fragment: Fragment) = getFragmentComponent(fragment)
        fun getComponent(view: View) = getViewComponent(view)
        fun findComponent(fragment: Fragment) = getFragmentComponent(fragment)
        fun obtainComponent(view: View) = getViewComponent(view)
        fun getInjector(fragmentActivity: FragmentActivity) = getActivityComponent(fragmentActivity)
        fun fitnessComponent(view: View) = getViewComponent(view)
        fun createFitnessComponent(fragmentActivity: FragmentActivity) = getActivityComponent(fragmentActivity)
        fun viewComponent(view: View) = getViewComponent(view)
        fun fitnessViewComponent(view: View) = getViewComponent(view)
        fun getFitnessViewComponent(view: View) = getViewComponent(view)
        fun getCoachProfileViewComponent(view: View) = getViewComponent(view)
        fun fragmentComponent(fragment: Fragment) = getFragmentComponent(fragment)
        fun fitnessFragmentComponent(fragment: Fragment) = getFragmentComponent(fragment)
        fun createFitnessFragmentComponent(fragment: Fragment) = getFragmentComponent(fragment)
        fun activityComponent(fragmentActivity: FragmentActivity) = getActivityComponent(fragmentActivity)
        fun fitnessActivityComponent(fragmentActivity: FragmentActivity) = getActivityComponent(fragmentActivity)
        fun getFitnessActivityComponent(fragmentActivity: FragmentActivity) = getActivityComponent(fragmentActivity)
        fun obtainApplicationComponent(context: Context) = getApplicationComponent(context)
        fun getFitnessApplicationComponent(context: Context) = getApplicationComponent(context)
        fun injectComponent(context: Context) = getApplicationComponent(context)
        fun appComponent(context: Context) = getApplicationComponent(context)

        // Forms with the component type given by the caller, e.g. obtain<DaggerFitnessViewComponent>(view).
        @Suppress("UNCHECKED_CAST") @JvmName("obtainAs")
        fun <T> obtain(view: View?): T = getViewComponent(view!!) as T
        /**
         * The !! throws NullPointerException for a null argument. The cast to T is unchecked and
         * erased, so a wrong T is not caught here but fails with ClassCastException where the
         * caller uses the result. The JvmName gives these generic forms JVM names distinct from
         * the non-generic overloads of the same Kotlin name.
         */
        @Suppress("UNCHECKED_CAST") @JvmName("obtainAs")
        fun <T> obtain(fragment: Fragment?): T = getFragmentComponent(fragment!!) as T
        @Suppress("UNCHECKED_CAST") @JvmName("obtainAs")
        fun <T> obtain(fragmentActivity: FragmentActivity?): T = getActivityComponent(fragmentActivity!!) as T
        @Suppress("UNCHECKED_CAST") @JvmName("viewComponentAs")
        fun <T> viewComponent(view: View?): T = getViewComponent(view!!) as T
        /**
         * Although it shares its Kotlin name with findComponent(Fragment), this form takes a view
         * and returns the view graph.
         */
        @Suppress("UNCHECKED_CAST") @JvmName("findComponentAs")
        fun <T> findComponent(view: View?): T = getViewComponent(view!!) as T
        @Suppress("UNCHECKED_CAST") @JvmName("fragmentComponentAs")
        fun <T> fragmentComponent(fragment: Fragment?): T = getFragmentComponent(fragment!!) as T

        /**
         * Self-injection entry points for classes that call Injector.inject(this) directly.
         * A plain view (a list holder with no @Inject fields) needs nothing; ClubFinderList gets its
         * bus; CustomDialogFragment has no @Inject fields.
         */
        fun inject(view: View) = Unit
        /**
         * Sets a new ClubFinderBus on every call instead of taking one from a Dagger graph.
         */
        fun inject(fragment: ClubFinderList) {
            fragment.bus = ClubFinderBus()
        }
        fun inject(fragment: CustomDialogFragment) = Unit

        /**
         * Must run after Virtuagym.database is set, because the !! below throws
         * NullPointerException otherwise, and writableDatabase is opened while the graph is built.
         * Each call builds a full new graph; only getApplicationComponent caches one.
         */
        fun createApplicationComponent(context: Context): FitnessApplicationComponent {
            val component = DaggerApplicationComponent.builder()
                .applicationModule(
                    FitnessApplicationModuleProvider.getModule(
                        context
                    )
                )
                .brandingModule(
                    BrandingModule(
                        object : AccentColor {
                            // The preference is read each time getColor is called, not once when
                            // the graph is built.
                            override fun getColor(): Int {
                                val accentColor: Int = VelratoAppBase.prefs.getInt(
                                        "primary_club.accent_color",
                                        -1
                                )

                                // -1 is the default when nothing is stored;
                                // VelratoAppBase.isUnsetColor decides which values count as unset.
                                return if (VelratoAppBase.isUnsetColor(accentColor)) {
                                    context.resources.getColor(R.color.accent)
                                } else {
                                    // Masking with 0xFFFFFF drops the alpha byte, and "#%06X"
                                    // gives six hex digits, which parseColor reads as a fully
                                    // opaque color. Example: a stored 0x80FF8800 masks to
                                    // 0x00FF8800, formats as "#FF8800" and parses to 0xFFFF8800.
                                    Color.parseColor(
                                        String.format(
                                            "#%06X",
                                            0xFFFFFF and accentColor
                                        )
                                    )
                                }
                            }
                        },
                        object : PrimaryColor {
                            override fun getColor(): Int {
                                // Delegates to the shared gradient start color rather than to a
                                // preference of its own.
                                return VelratoAppBase.getGradientStartColor(context)
                            }
                        },
                        object : PrimaryDarkColor {
                            override fun getColor(): Int {
                                val statusBarColor: Int = VelratoAppBase.prefs.getInt(
                                        "primary_club.gradient_end",
                                        -1
                                )

                                // An unset value falls back to one of two status-bar resource
                                // colors chosen by prefs.isClubs. A stored value goes through the
                                // same mask-and-parse as the accent color, so its alpha is forced
                                // to opaque.
                                return when {
                                    VelratoAppBase.isUnsetColor(statusBarColor) -> context.resources.getColor(if (VelratoAppBase.prefs.isClubs) R.color.bg_status_bar_clubs else R.color.bg_status_bar)
                                    else -> Color.parseColor(
                                        String.format(
                                            "#%06X",
                                            0xFFFFFF and statusBarColor
                                        )
                                    )
                                }
                            }
                        }
                    )
                )
                .databaseModule(
                    DatabaseModule(
                        Virtuagym.database!!.writableDatabase
                    )
                )
                .httpModule(
                    HttpModule()
                )
                .build()

            // Wraps the common graph as the dependency of the fitness-level component, which is
            // what callers receive.
            return DaggerFitnessApplicationComponent.builder()
                .applicationComponent(component)
                .build()
        }

        fun createActivityComponent(fragmentActivity: FragmentActivity): FitnessActivityComponent {
            // The parent is CommonInjector's application graph. FitnessProgressModule is added
            // only here, not to the fragment or view graphs.
            return DaggerFitnessActivityComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .appActivityModule(
                    AppActivityModule(
                        fragmentActivity
                    )
                )
                .fitnessProgressModule(FitnessProgressModule())
                .build()
        }

        fun createFragmentComponent(fragment: Fragment): FitnessFragmentComponent {
            return DaggerFitnessFragmentComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .appFragmentModule(
                    AppFragmentModule(
                        fragment
                    )
                )
                .build()
        }

        /**
         * Built anew per call; ViewModule supplies the view-bound bindings.
         */
        fun createViewComponent(view: View): FitnessViewComponent {
            return DaggerFitnessViewComponent.builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .viewModule(
                    ViewModule(
                        view
                    )
                )
                .build()
        }
    }
}
