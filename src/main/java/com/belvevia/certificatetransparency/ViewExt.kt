@file:JvmName("ViewExt")

package com.belvevia.certificatetransparency

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.createItemDiffCallback
import velrato.android.common.extensions.doOnKeyboardDone
import velrato.android.common.extensions.doOnKeyboardNext
import velrato.android.common.extensions.getUsePrimaryColor
import velrato.android.common.extensions.increaseTouchArea
import velrato.android.common.extensions.linkScrollHeightToViewElevation
import velrato.android.common.extensions.setOnClickListenerWithClickGuard
import velrato.android.features.common.R

// Small View helpers. Some have a second word name, the one some screens call them by.

private const val FADE_MILLIS = 300L
private const val CLICK_GUARD_MILLIS = 1000
private const val SCROLL_ELEVATION_DP = 4

/** Shows the view. */
fun View?.visible() { this?.visibility = View.VISIBLE }

/** Hides the view, giving up its space. */
fun View?.gone() { this?.visibility = View.GONE }

/** Hides the view, keeping its space. */
fun View?.invisible() { this?.visibility = View.INVISIBLE }

@JvmName("visibleOf") fun visible(view: View?) = view.visible()
@JvmName("goneOf") fun gone(view: View?) = view.gone()
@JvmName("invisibleOf") fun invisible(view: View?) = view.invisible()

fun View?.show() = visible()
fun View?.showView() = visible()
fun View?.hide() = gone()
fun View?.hideView() = gone()
@JvmName("showViewOf") fun showView(view: View?) = view.visible()
@JvmName("hideViewOf") fun hideView(view: View?) = view.gone()

/** Inflates [layoutRes] with this group as parent; attached only when [attachToRoot]. */
fun ViewGroup?.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this!!.context).inflate(layoutRes, this, attachToRoot)

@JvmName("inflateOf") fun inflate(parent: ViewGroup, @LayoutRes layoutRes: Int) = parent.inflate(layoutRes)

/** Sets the click listener. */
fun View?.setOnClick(listener: View.OnClickListener?) = this?.setOnClickListener(listener)
fun View?.setOnClick(listener: (View) -> Unit) = this?.setOnClickListener(listener)
fun View?.setClickListener(listener: (View) -> Unit) = setOnClick(listener)

/** Click listener that ignores clicks following a handled one within [intervalMillis]. */
fun View?.setDebouncedOnClickListener(listener: (View) -> Unit, intervalMillis: Int) {
    this?.setOnClickListenerWithClickGuard(intervalMillis, listener)
}

fun View?.setDebouncedOnClickListener(listener: (View) -> Unit) = setDebouncedOnClickListener(listener, CLICK_GUARD_MILLIS)

/** Grows the touch area of a small view inside its parent. */
fun View?.enlargeTouchArea() = this?.let { it.increaseTouchArea(it.parent as View) }

/** Hides the soft keyboard shown for this view's window. */
fun View?.hideSoftKeyboard() {
    if (this == null) return
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Hides the keyboard once the user starts dragging this (scrolling) view. */
fun View?.hideKeyboardOnScroll() = this?.setOnTouchListener { v, event ->
    if (event.actionMasked == MotionEvent.ACTION_MOVE) v.hideSoftKeyboard()
    false
}

@JvmName("hideKeyboardOnScrollOf") fun hideKeyboardOnScroll(view: View?) = view.hideKeyboardOnScroll()

// Fades. The fade-in makes the view visible first; the fade-out hides it when done.
fun View?.fadeInView(durationMillis: Long = FADE_MILLIS) {
    if (this == null) return
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(durationMillis).setListener(null)
}

fun View?.fadeOutView(durationMillis: Long = FADE_MILLIS) {
    val view = this ?: return
    view.animate().cancel()
    view.animate().alpha(0f).setDuration(durationMillis).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            view.alpha = 1f
            view.animate().setListener(null)
        }
    })
}

@JvmName("fadeInViewOf") fun fadeInView(view: View?) = view.fadeInView()
@JvmName("fadeOutViewOf") fun fadeOutView(view: View?) = view.fadeOutView()

/** Sets the typeface style (Typeface.NORMAL, BOLD, ITALIC...) keeping the family. */
fun TextView?.setTypefaceStyle(style: Int) = this?.let { it.setTypeface(Typeface.create(it.typeface, style), style) }

/** Sets HTML text with clickable links. */
fun TextView?.setHtmlText(text: String?) {
    if (this == null) return
    this.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}

/** Adds a chip with [text] to this layout. */
fun ViewGroup?.addChip(text: String?) {
    if (this == null) return
    val padding = 8.dpToPx(context)
    addView(TextView(context).apply {
        this.text = text
        setPadding(padding * 3 / 2, padding / 2, padding * 3 / 2, padding / 2)
    })
}

@JvmName("addChipOf") fun addChip(layout: ViewGroup?, text: String?) = layout.addChip(text)

/** Tints the drawable with [color]. */
fun Drawable?.tintWith(color: Int) {
    this?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

@JvmName("tintWithOf") fun tintWith(drawable: Drawable?, color: Int) = drawable.tintWith(color)

/** Reads the styled attributes of [styleable], then recycles them. */
fun AttributeSet?.readStyledAttributes(context: Context, styleable: IntArray, read: TypedArray.() -> Unit) {
    val typedArray = context.obtainStyledAttributes(this, styleable)
    typedArray.read()
    typedArray.recycle()
}

/** Whether the view is set to use the primary (brand) colour. */
fun AttributeSet?.usesPrimaryColor(context: Context): Boolean = context.getUsePrimaryColor(this)

fun CompoundButton?.enableColoring() {
    if (this == null) return
    buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.accent))
}

// Keyboard actions
fun EditText?.setOnKeyboardDone(action: () -> Unit) = this?.doOnKeyboardDone(action)
fun EditText?.setOnKeyboardNext(action: () -> Unit) = this?.doOnKeyboardNext(action)

/** Runs [action] on any editor action of the keyboard. */
fun EditText?.setOnKeyboardAction(action: () -> Unit) = this?.setOnEditorActionListener { _, _, _ ->
    action()
    true
}

/** Clears the error shown on the field as soon as the user types. */
fun TextView?.clearErrorOnTextChange() = this?.let { field ->
    field.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            field.error = null
        }
    })
}

// Sizes
fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

fun Float.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

@JvmName("dpToPxOf") fun dpToPx(dp: Int, context: Context) = dp.dpToPx(context)

private fun Resources.systemDimen(name: String): Int {
    val id = getIdentifier(name, "dimen", "android")
    return if (id > 0) getDimensionPixelSize(id) else 0
}

/** Height of the status bar. */
fun Resources.statusBarHeightPx(): Int = systemDimen("status_bar_height")
@JvmName("statusBarHeightPxOf") fun statusBarHeightPx(resources: Resources) = resources.statusBarHeightPx()

/** Height of the navigation bar. */
fun Context.navigationBarHeightPx(): Int = resources.systemDimen("navigation_bar_height")
@JvmName("navigationBarHeightPxOf") fun navigationBarHeightPx(context: Context) = context.navigationBarHeightPx()

fun Resources.formatPlural(pluralsRes: Int, quantity: Int): String = getQuantityString(pluralsRes, quantity, quantity)

/** Bottom inset of the tappable system elements (navigation buttons). */
fun tappableBottomInset(insets: WindowInsets): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) insets.tappableElementInsets.bottom
    else insets.systemWindowInsetBottom

// Window insets: the screens draw behind transparent system bars.
private fun View?.onInsetsOnce(apply: (View, WindowInsets) -> Unit) = this?.setOnApplyWindowInsetsListener { view, insets ->
    apply(view, insets)
    view.setOnApplyWindowInsetsListener(null)
    insets
}

/** Toolbar: its own top padding plus the status bar height, however often it is called. */
fun View?.addStatusBarPadding() = onInsetsOnce { v, insets ->
    val top = v.getTag(R.id.tag_padding_top) as Int? ?: v.paddingTop.also { v.setTag(R.id.tag_padding_top, it) }
    v.setPadding(v.paddingLeft, top + insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
}

@JvmName("addStatusBarPaddingOf") fun addStatusBarPadding(toolbar: View?) = toolbar.addStatusBarPadding()
fun View?.applyBrandStyle() = addStatusBarPadding()
fun View?.setupToolbar() = addStatusBarPadding()

/** Scrolling content: pads its end by the navigation bar and scrolls under it. */
fun View?.enableFitsSystemWindows() {
    (this as? ViewGroup)?.clipToPadding = false
    onInsetsOnce { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom + insets.systemWindowInsetBottom)
    }
}

/** Bottom bar or button container: pads its bottom by the navigation bar. */
fun View?.addNavigationBarPadding() = onInsetsOnce { v, insets ->
    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom + insets.systemWindowInsetBottom)
}

/** Floating button or bottom view: moves it up by the navigation bar. */
fun View?.addNavigationBarMargin() = onInsetsOnce { v, insets ->
    val params = v.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin += insets.systemWindowInsetBottom
    v.layoutParams = params
}

/** Elevates [elevationView] while the content is scrolled away from its top. */
fun updateScrollElevation(elevationView: View, scrollY: Int, context: Context) {
    elevationView.elevation = if (scrollY > 0) SCROLL_ELEVATION_DP.dpToPx(context).toFloat() else 0f
}

@JvmName("updateScrollElevationOfView") fun View?.updateScrollElevation(scrollY: Int, context: Context) = this?.let { updateScrollElevation(it, scrollY, context) }

fun View?.elevateToolbarOnScroll(elevationView: View) {
    if (this == null) return
    if (this is NestedScrollView) linkScrollHeightToViewElevation(elevationView)
    else setOnScrollChangeListener { _, _, scrollY, _, _ -> updateScrollElevation(elevationView, scrollY, context) }
}

@JvmName("elevateToolbarOnScrollOf") fun elevateToolbarOnScroll(scrollView: View?, elevationView: View) = scrollView.elevateToolbarOnScroll(elevationView)
fun View?.bindToolbarScroll(toolbar: View) = elevateToolbarOnScroll(toolbar)
fun View?.setupScrollBehavior(toolbar: View) = elevateToolbarOnScroll(toolbar)

fun RecyclerView?.elevateToolbarOnListScroll(elevationView: View) = this?.linkScrollHeightToViewElevation(elevationView)
@JvmName("elevateToolbarOnListScrollOf") fun elevateToolbarOnListScroll(list: RecyclerView?, elevationView: View) = list.elevateToolbarOnListScroll(elevationView)

/** Item callback comparing items with [itemsTheSame] (contents too). */
fun <T : Any> itemDiffCallback(itemsTheSame: (T, T) -> Boolean): DiffUtil.ItemCallback<T> = createItemDiffCallback(itemsTheSame, null)

/** Shows the dialog fragment from the activity holding [anchor]. */
fun DialogFragment.showIn(anchor: View) {
    var context = anchor.context
    while (context !is FragmentActivity && context is ContextWrapper) context = context.baseContext
    show((context as FragmentActivity).supportFragmentManager, javaClass.simpleName)
}
