/*
 * Builds a settings row that leads to another screen, with an optional icon tinted in the brand
 * PrimaryColor, a title, an optional subtitle, an optional chevron and an error message. The init
 * block reads the XML attributes, inflates the layout, injects primaryColor and then shows or
 * hides each part. That order matters: the view lookups need the inflated children, and the tint
 * needs the injected color. Later, the setters change the icon, subtitle and error text, while
 * enable and disable toggle clickability and fade the main children through setAlphaAllForViews.
 */
package velrato.android.virtuagym.presentation.widget.settings

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvevia.certificatetransparency.readStyledAttributes
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.virtuagym.client.android.R
import java.util.HashMap
import javax.inject.Inject

class SettingsNavigationView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {
    @Inject
    lateinit var primaryColor: PrimaryColor

    private var navigationIcon: Drawable? = null
    private var title: String? = null
    private var subtitle: String? = null
    /**
     * Defaults to shown; the show_chevron attribute can hide it.
     */
    private var showChevron = true

    private var viewCache: HashMap<Int, View> = HashMap()

    init {
        attrs.readStyledAttributes(getContext(), R.styleable.SettingsNavigationView) {
            navigationIcon = getDrawable(R.styleable.SettingsNavigationView_icon)
            title = getString(R.styleable.SettingsNavigationView_item_title)
            subtitle = getString(R.styleable.SettingsNavigationView_item_subtitle)
            showChevron = getBoolean(R.styleable.SettingsNavigationView_show_chevron, true)
        }

        View.inflate(context, R.layout.widget_settings_navigation, this@SettingsNavigationView)

        // Must run before the icon tint below reads the lateinit primaryColor.
        Injector.viewComponent(this).inject(this@SettingsNavigationView)

        // Without an icon the icon view is hidden with gone, not just left empty.
        if (navigationIcon != null) {
            (findCachedViewById<ImageView>(R.id.icon)).setImageDrawable(navigationIcon)
            (findCachedViewById<ImageView>(R.id.icon)).setColorFilter(primaryColor.getColor(), PorterDuff.Mode.SRC_ATOP)
            findCachedViewById<ImageView>(R.id.icon).visible()
        } else {
            findCachedViewById<ImageView>(R.id.icon).gone()
        }

        // A missing or empty title leaves whatever text the layout defines.
        if (title != null && title?.isNotEmpty() == true) {
            findCachedViewById<TextView>(R.id.title).text = title
        }

        // An empty subtitle is treated like a missing one, and the view is removed with gone.
        if (subtitle != null && subtitle?.isNotEmpty() == true) {
            findCachedViewById<TextView>(R.id.subtitle).text = subtitle
            findCachedViewById<TextView>(R.id.subtitle).visible()
        } else {
            findCachedViewById<TextView>(R.id.subtitle).gone()
        }

        if (showChevron) {
            findCachedViewById<ImageView>(R.id.chevron).visible()
        } else {
            findCachedViewById<ImageView>(R.id.chevron).gone()
        }
    }

    /**
     * Applies one alpha to the icon, title, subtitle and chevron; the error message keeps its own
     * alpha.
     */
    private fun setAlphaAllForViews(alpha: Float) {
        findCachedViewById<ImageView>(R.id.icon).alpha = alpha
        findCachedViewById<TextView>(R.id.title).alpha = alpha
        findCachedViewById<TextView>(R.id.subtitle).alpha = alpha
        findCachedViewById<ImageView>(R.id.chevron).alpha = alpha
    }

    /**
     * Sets clickable to false. Android's setOnClickListener makes a view clickable again, so call
     * this after attaching a listener.
     */
    fun disable() {
        isClickable = false
        setAlphaAllForViews(0.25f)
    }

    fun enable() {
        isClickable = true
        setAlphaAllForViews(1.0f)
    }

    /**
     * Hands out the icon view itself, so callers can change it beyond what setNavigationIcon does.
     */
    fun getNavigationIcon(): ImageView {
        return findCachedViewById(R.id.icon)
    }

    /**
     * Nothing in this class hides the error message again once it is shown.
     */
    fun setErrorMessage(message: String) {
        findCachedViewById<TextView>(R.id.error_message).visible()
        findCachedViewById<TextView>(R.id.error_message).text = message
    }

    /**
     * Changes only the drawable. An icon view hidden with gone in init stays hidden, and any color
     * filter set in init still applies.
     */
    fun setNavigationIcon(drawable: Drawable) {
        (findCachedViewById<ImageView>(R.id.icon)).setImageDrawable(drawable)
    }

    fun setSubtitle(subtitle: String) {
        findCachedViewById<TextView>(R.id.subtitle).text = subtitle
        findCachedViewById<TextView>(R.id.subtitle).visible()
    }

    /**
     * Caches the first lookup for each id; the cast is unchecked.
     */
    fun <T : View> findCachedViewById(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }

    companion object {
    }

}
