/*
 * Extension helpers for views, edit texts, buttons, bottom sheets and scrolling lists. Most inset
 * helpers install a window-insets listener that adds the reported inset to the view's current
 * padding or margin and then removes itself, so the offset is added only once. Input helpers turn
 * IME actions, Enter key-ups, clicks and long clicks into plain lambdas. Several helpers defer
 * their work with post or postDelayed so it runs later on the view's message queue. The scroll
 * helpers pass a vertical scroll offset to updateScrollElevation on each scroll event.
 */
@file:JvmName("UIExtensionsUtils")

package velrato.android.common.extensions

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.tappableBottomInset
import com.belvevia.certificatetransparency.invisible
import com.belvevia.certificatetransparency.updateScrollElevation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import velrato.android.common.presentation.keyboard.SimpleEditorActionListener
import velrato.android.features.common.R

fun View.addSystemTopPadding() {
    this.setOnApplyWindowInsetsListener { view, insets ->
        view.setPadding(
            view.paddingLeft,
            insets.systemWindowInsetTop + view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
        // Removing the listener stops later inset dispatches from adding the inset again. For
        // example, a 24 px inset on 8 px padding gives 32, and a second dispatch would make it 56.
        this.setOnApplyWindowInsetsListener(null)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
}

fun View.addSystemTopMargin() {
    this.setOnApplyWindowInsetsListener { view, insets ->
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = insets.systemWindowInsetTop + params.topMargin
        // Assigning layoutParams again requests a layout, so the new margin takes effect.
        view.layoutParams = params
        this.setOnApplyWindowInsetsListener(null)
        insets
    }
}

fun View.addSystemBottomPadding() {
    this.setOnApplyWindowInsetsListener { view, insets ->
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                insets.systemWindowInsetBottom + view.paddingBottom
            )
            this.setOnApplyWindowInsetsListener(null)
        }
        insets
    }
}

fun View.addSystemBottomMargin() {
    this.setOnApplyWindowInsetsListener { view, insets ->
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = insets.systemWindowInsetBottom + params.bottomMargin
        view.layoutParams = params
        this.setOnApplyWindowInsetsListener(null)
        insets
    }
}

fun View.addTappableBottomPadding() {
    this.setOnApplyWindowInsetsListener { view, insets ->
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            tappableBottomInset(insets) + view.paddingBottom
        )
        this.setOnApplyWindowInsetsListener(null)
        insets
    }
}

fun View.addTappableBottomMargin() {
    this.setOnApplyWindowInsetsListener { view, insets ->
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = tappableBottomInset(insets) + params.bottomMargin
        view.layoutParams = params
        this.setOnApplyWindowInsetsListener(null)
        insets
    }
}

fun Activity.addTappableBottomMarginFromParent(targetView: View) {
    val parent = window.decorView
    // The insets are read from the window's decor view, but the margin is applied to targetView.
    // targetView must be a ConstraintLayout child.
    parent.setOnApplyWindowInsetsListener { view, insets ->
        val params = targetView.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = tappableBottomInset(insets) + params.bottomMargin
        targetView.layoutParams = params
        // Here view is the decor view, so this removes the listener installed just above.
        view.setOnApplyWindowInsetsListener(null)
        insets
    }
}

fun <T : Any> createItemDiffCallback(
    itemsTheSame: (T, T) -> Boolean,
    contentsTheSame: ((T, T) -> Boolean)?
): DiffUtil.ItemCallback<T> {
    // Wraps the two comparison lambdas in a DiffUtil callback.
    return object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
            return itemsTheSame(oldItem, newItem)
        }

        // Falls back to the item comparison when no content comparison is given
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return contentsTheSame?.invoke(oldItem, newItem) ?: itemsTheSame(oldItem, newItem)
        }
    }
}

fun Context.getUsePrimaryColor(attrs: AttributeSet?): Boolean {
    var usePrimaryColor = false
    // The lambda writes into the captured local, which is returned after the array is recycled.
    val readAttributes: TypedArray.() -> Unit = {
        usePrimaryColor = getBoolean(R.styleable.BrandAwareColor_use_primary_color, false)
    }
    // A missing attribute, or null attrs, leaves the default false.
    val typedArray = obtainStyledAttributes(attrs, R.styleable.BrandAwareColor)
    typedArray.readAttributes()
    // The TypedArray must not be read after recycle, so every read happens before this line.
    typedArray.recycle()
    return usePrimaryColor
}

/**
 * Constructs and binds a touch delegate to increase this view's touch area. The touch area is
 * increased equally on all sides.
 *
 * @param touchTargetView Parent view of the target view to increase the hit area for
 */
fun View.increaseTouchArea(touchTargetView: View) {
    val hitView = this

    // Posting waits until layout has run, so the hit rect has real bounds.
    touchTargetView.post {
        val rect = Rect()
        // The hit rect is in the parent's coordinates, so touchTargetView must be the direct
        // parent of this view.
        hitView.getHitRect(rect)
        val extraSize = hitView.resources.getDimensionPixelSize(R.dimen.keyline1)
        // The rect grows by keyline1 on every side. If that dimension is 16 px, a 48x48 view gets
        // an 80x80 touch area.
        rect.top -= extraSize
        rect.left -= extraSize
        rect.right += extraSize
        rect.bottom += extraSize
        // A view holds only one touch delegate, so calling this for another child of the same
        // parent replaces the earlier one.
        touchTargetView.touchDelegate = TouchDelegate(rect, hitView)
    }
}

fun EditText.doOnKeyboardDone(action: () -> Unit) {
    // This replaces any editor action listener already set on the field, including one set by
    // doOnKeyboardNext or onDone.
    setOnEditorActionListener(object : SimpleEditorActionListener(SimpleEditorActionListener.Action.DONE) {
        override fun onActionTriggered() {
            action.invoke()
        }
    })
}

fun EditText.doOnKeyboardNext(action: () -> Unit) {
    // This replaces any editor action listener already set, the same way doOnKeyboardDone does.
    setOnEditorActionListener(object : SimpleEditorActionListener(SimpleEditorActionListener.Action.NEXT) {
        override fun onActionTriggered() {
            action.invoke()
        }
    })
}

/**
 * Call to disable copy-pasting on an EditText.
 */
fun EditText.disableCopyPaste() {
    this.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem): Boolean {
            return false
        }

        // Returning false here cancels the selection action mode, so no cut, copy or paste menu
        // appears.
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode?) {}

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            return false
        }
    }
    // Turning off long-click prevents the long-press selection gesture.
    this.isLongClickable = false
}

fun EditText.onDone(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action.invoke()
        }
        // Returning false leaves the event unconsumed, so the default handling for the IME action
        // still runs.
        false
    }
}

fun View.onDone(action: () -> Unit) {
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            action.invoke()
        }
        false
    }
}

fun View.fadeIn(delayMillis: Long) {
    // Nothing cancels the posted runnable, so it runs after the delay unless the view's queue
    // drops it.
    postDelayed({ visible(this) }, delayMillis)
}

fun View.fadeOutToGone(delayMillis: Long) {
    postDelayed({ gone(this) }, delayMillis)
}

fun View.fadeOutToInvisible(delayMillis: Long) {
    postDelayed({ invisible(this) }, delayMillis)
}

fun View.setOnClickListenerWithClickGuard(
    clickGuardInterval: Int,
    clickListener: (View) -> Unit
) {
    // Ignores clicks that follow the last handled click within the given interval
    setOnClickListener {
        val now = System.currentTimeMillis()

        // The last handled time is stored as a tag on the view, so each view keeps its own guard.
        val lastClickTime = this.getTag(R.id.tag_click_guard) as Long?

        if (lastClickTime == null ||
            now - lastClickTime > clickGuardInterval) {
            this.setTag(R.id.tag_click_guard, now)
            clickListener(it)
        }
    }
}

fun View.setOnLongClickHoldListener(listener: (View) -> Unit) {
    // Returning true consumes the long click, so no ordinary click is dispatched after it.
    setOnLongClickListener { listener(it); true }
}

fun BottomSheetDialog.dismissOnSettlingToHiddenState() {
    // Dismisses the dialog once the sheet settles downwards below its collapsed position
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        // The slide offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded). Tracking
        // starts from the collapsed state.
        var lastState = BottomSheetBehavior.STATE_COLLAPSED
        var lastSlideOffset = 1f

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // While the sheet settles below collapsed, a falling offset means it is moving toward
            // hidden, so the dialog is dismissed.
            if (lastState == BottomSheetBehavior.STATE_SETTLING && slideOffset < 0) {
                if (slideOffset < lastSlideOffset) {
                    dismiss()
                }
            } else {
                // The offset is not updated while settling below collapsed, so the comparison uses
                // the last offset before settling began. Released at -0.3, a next offset of -0.35
                // dismisses, while -0.25 does not.
                lastSlideOffset = slideOffset
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            lastState = newState
        }
    })
}

fun MaterialButton.setDisabled() {
    // Posting applies the changes after messages already queued on the view.
    post {
        isEnabled = false
        setTextColor(resources.getColor(R.color.button_text_disabled))
        val backgroundColor = resources.getColor(R.color.button_background_disabled)
        backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }
}

fun MaterialButton.setEnabled(
    backgroundColor: Int?
) {
    post {
        isEnabled = true
        setTextColor(Color.WHITE)
        // A null backgroundColor falls back to the accent color.
        val color = backgroundColor ?: resources.getColor(R.color.accent)
        backgroundTintList = ColorStateList.valueOf(color)
    }
}

fun NestedScrollView.linkScrollHeightToViewElevation(elevationView: View) {
    // NestedScrollView reports an absolute scrollY, so it is passed through unchanged.
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        updateScrollElevation(elevationView, scrollY, this.context)
    })
}

fun RecyclerView.linkScrollHeightToViewElevation(elevationView: View) {
    // RecyclerView reports only deltas, so a running total is kept for each call of this function.
    // For example, dy values of 30 and then -10 give 20.
    var scrollHeight = 0
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollHeight += dy
            updateScrollElevation(elevationView, scrollHeight, recyclerView.context)
        }
    })
}

fun EditText.focusInputField() {
    // Delayed so the field is laid out and attached before it takes focus and opens the keyboard.
    postDelayed(
        {
            requestFocus()
            // The as? cast gives null if the service is not an InputMethodManager, and then
            // showSoftInput is skipped.
            val inputMethodManager = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
            // SHOW_IMPLICIT marks the request as not explicitly made by the user.
            inputMethodManager?.showSoftInput(this, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
        },
        200
    )
}
