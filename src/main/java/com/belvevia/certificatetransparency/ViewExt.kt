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
fun View?.Q0(durationMillis: Long) {
    if (this == null) return
    animate().cancel()
    if (visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate().alpha(1f).setDuration(durationMillis).setListener(null)
}

fun View?.S0(durationMillis: Long) {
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

fun View?.R0(durationMillis: Long = FADE_MILLIS) = Q0(durationMillis)
fun View?.T0(durationMillis: Long = FADE_MILLIS) = S0(durationMillis)
fun View?.V0() = S0(FADE_MILLIS)
@JvmName("R0Of") fun R0(view: View?) = view.R0()
@JvmName("T0Of") fun T0(view: View?) = view.T0()

/** Sets the typeface style (Typeface.NORMAL, BOLD, ITALIC...) keeping the family. */
fun TextView?.X4(style: Int) = this?.let { it.setTypeface(Typeface.create(it.typeface, style), style) }

/** Sets HTML text with clickable links. */
fun TextView?.T4(text: String?) {
    if (this == null) return
    this.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    movementMethod = LinkMovementMethod.getInstance()
}

/** Adds a chip with [text] to this layout. */
fun ViewGroup?.q(text: String?) {
    if (this == null) return
    val padding = 8.w5(context)
    addView(TextView(context).apply {
        this.text = text
        setPadding(padding * 3 / 2, padding / 2, padding * 3 / 2, padding / 2)
    })
}

@JvmName("qOf") fun q(layout: ViewGroup?, text: String?) = layout.q(text)

/** Tints the drawable with [color]. */
fun Drawable?.Q4(color: Int) {
    this?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

@JvmName("Q4Of") fun Q4(drawable: Drawable?, color: Int) = drawable.Q4(color)

/** Reads the styled attributes of [styleable], then recycles them. */
fun AttributeSet?.P1(context: Context, styleable: IntArray, read: TypedArray.() -> Unit) {
    val typedArray = context.obtainStyledAttributes(this, styleable)
    typedArray.read()
    typedArray.recycle()
}

/** Whether the view is set to use the primary (brand) colour. */
fun AttributeSet?.S1(context: Context): Boolean = context.getUsePrimaryColor(this)

fun CompoundButton?.enableColoring() {
    if (this == null) return
    buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.accent))
}

// Keyboard actions
fun EditText?.B0(action: () -> Unit) = this?.doOnKeyboardDone(action)
fun EditText?.C0(action: () -> Unit) = this?.doOnKeyboardNext(action)

/** Runs [action] on any editor action of the keyboard. */
fun EditText?.P3(action: () -> Unit) = this?.setOnEditorActionListener { _, _, _ ->
    action()
    true
}

/** Clears the error shown on the field as soon as the user types. */
fun TextView?.A0() = this?.let { field ->
    field.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            field.error = null
        }
    })
}

// Sizes
fun Int.w5(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

fun Float.v5(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics).toInt()

fun Int.dpToPx(context: Context): Int = w5(context)
@JvmName("dpToPxOf") fun dpToPx(dp: Int, context: Context) = dp.w5(context)

@JvmName("w5Of") fun w5(dp: Int, context: Context) = dp.w5(context)

private fun Resources.systemDimen(name: String): Int {
    val id = getIdentifier(name, "dimen", "android")
    return if (id > 0) getDimensionPixelSize(id) else 0
}

/** Height of the status bar. */
fun Resources.O1(): Int = systemDimen("status_bar_height")
@JvmName("O1Of") fun O1(resources: Resources) = resources.O1()

/** Height of the navigation bar. */
fun Context.F1(): Int = resources.systemDimen("navigation_bar_height")
@JvmName("F1Of") fun F1(context: Context) = context.F1()

fun Resources.L1(pluralsRes: Int, quantity: Int): String = getQuantityString(pluralsRes, quantity, quantity)

/** Bottom inset of the tappable system elements (navigation buttons). */
fun l(insets: WindowInsets): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) insets.tappableElementInsets.bottom
    else insets.systemWindowInsetBottom

// Window insets: the screens draw behind transparent system bars.
private fun View?.onInsetsOnce(apply: (View, WindowInsets) -> Unit) = this?.setOnApplyWindowInsetsListener { view, insets ->
    apply(view, insets)
    view.setOnApplyWindowInsetsListener(null)
    insets
}

/** Toolbar: its own top padding plus the status bar height, however often it is called. */
fun View?.s() = onInsetsOnce { v, insets ->
    val top = v.getTag(R.id.tag_padding_top) as Int? ?: v.paddingTop.also { v.setTag(R.id.tag_padding_top, it) }
    v.setPadding(v.paddingLeft, top + insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
}

@JvmName("sOf") fun s(toolbar: View?) = toolbar.s()
fun View?.applyBrandStyle() = s()
fun View?.addStatusBarPadding() = s()
fun View?.setupToolbar() = s()

/** Scrolling content: pads its end by the navigation bar and scrolls under it. */
fun View?.x() {
    (this as? ViewGroup)?.clipToPadding = false
    onInsetsOnce { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom + insets.systemWindowInsetBottom)
    }
}

fun View?.enableFitsSystemWindows() = x()

/** Bottom bar or button container: pads its bottom by the navigation bar. */
fun View?.t() = onInsetsOnce { v, insets ->
    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom + insets.systemWindowInsetBottom)
}

/** Floating button or bottom view: moves it up by the navigation bar. */
fun View?.w() = onInsetsOnce { v, insets ->
    val params = v.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin += insets.systemWindowInsetBottom
    v.layoutParams = params
}

/** Floating button placed by the screen itself: keeps it above the navigation bar. */
fun View?.r() = w()

/** Elevates [elevationView] while the content is scrolled away from its top. */
fun y(elevationView: View, scrollY: Int, context: Context) {
    elevationView.elevation = if (scrollY > 0) SCROLL_ELEVATION_DP.w5(context).toFloat() else 0f
}

@JvmName("yOfView") fun View?.y(scrollY: Int, context: Context) = this?.let { y(it, scrollY, context) }

fun View?.t3(elevationView: View) {
    if (this == null) return
    if (this is NestedScrollView) linkScrollHeightToViewElevation(elevationView)
    else setOnScrollChangeListener { _, _, scrollY, _, _ -> y(elevationView, scrollY, context) }
}

@JvmName("t3Of") fun t3(scrollView: View?, elevationView: View) = scrollView.t3(elevationView)
fun View?.bindToolbarScroll(toolbar: View) = t3(toolbar)
fun View?.elevateToolbarOnScroll(toolbar: View) = t3(toolbar)
fun View?.setupScrollBehavior(toolbar: View) = t3(toolbar)

fun RecyclerView?.u3(elevationView: View) = this?.linkScrollHeightToViewElevation(elevationView)
@JvmName("u3Of") fun u3(list: RecyclerView?, elevationView: View) = list.u3(elevationView)

/** Item callback comparing items with [itemsTheSame] (contents too). */
fun <T : Any> p0(itemsTheSame: (T, T) -> Boolean): DiffUtil.ItemCallback<T> = createItemDiffCallback(itemsTheSame, null)

/** Shows the dialog fragment from the activity holding [anchor]. */
fun DialogFragment.a5(anchor: View) {
    var context = anchor.context
    while (context !is FragmentActivity && context is ContextWrapper) context = context.baseContext
    show((context as FragmentActivity).supportFragmentManager, javaClass.simpleName)
}

fun DialogFragment.showIn(anchor: View) = a5(anchor)
