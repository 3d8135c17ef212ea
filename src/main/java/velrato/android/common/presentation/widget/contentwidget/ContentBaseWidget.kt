/*
 * Provides a base ConstraintLayout card that inflates a shared layout with a title, a top action,
 * a content container and a promotion stub, and leaves the content logic to subclasses through
 * setupViews, hasContent, refreshContent and onContentShown. On construction it inflates, injects
 * accentColor, runs setupViews, and then either hides itself or calls onContentShown. Later calls
 * to refresh can reveal a hidden widget. The promotion block and the content container take turns
 * on screen through showPromotionContent and showContent.
 */
package velrato.android.common.presentation.widget.contentwidget

import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.features.common.R
import kotlinx.android.synthetic.main.widget_content_base.view.*
import javax.inject.Inject

abstract class ContentBaseWidget : ConstraintLayout {

    /**
     * These three are assigned together on the first showPromotionContent call, so checking
     * promotionHolder alone tells whether all are set.
     */
    private lateinit var promotionHolder: View
    private lateinit var promotionImage: ImageView
    private lateinit var promotionText: TextView

    @Inject
    lateinit var accentColor: AccentColor

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    open fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.widget_content_base, this, true)
        // Injection runs before setupViews and hasContent, so accentColor is already set when they
        // run.
        CommonInjector.getViewComponent(this).inject(this)
        setupViews()
        // A widget without content stays gone until a later refresh finds content.
        if (!hasContent()) {
            gone()
        } else {
            onContentShown()
        }
    }

    fun refresh() {
        // When hasContent is false nothing happens, so a visible widget is not hidden here.
        if (hasContent()) {
            // onContentShown fires only when the widget changes from gone or invisible to visible,
            // not on every refresh.
            if (visibility != View.VISIBLE) {
                visible()
                onContentShown()
            }
            refreshContent()
        }
    }

    open fun onContentShown() {}
    abstract fun setupViews()
    abstract fun refreshContent()

    /**
     * Checks whether the widget can show content or should be hidden.
     */
    abstract fun hasContent(): Boolean

    fun resetContentPadding() {
        content.setPadding(0, 0, 0, 0)
    }

    fun hideTopAction() {
        top_action_text.gone()
        top_button.gone()
    }

    fun showPromotionContent(drawableResId: Int, stringResId: Int, onClickListener: View.OnClickListener?, showThumbnailAndTitle: Boolean) {
        // The stub is inflated only on the first call; later calls reuse the held views.
        if (!this::promotionHolder.isInitialized) {
            promotionHolder = promotion_stub.inflate()
            promotionImage = promotionHolder.findViewById(R.id.promotion_content_image)
            promotionText = promotionHolder.findViewById(R.id.promotion_content_text)
        }
        promotionImage.setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
        promotionText.setText(stringResId)
        // With a null listener, any listener set by an earlier call stays attached, and the text
        // gets keyline1 bottom padding instead.
        if (onClickListener != null) {
            promotionHolder.setOnClickListener(onClickListener)
        } else {
            promotionText.setPadding(promotionText.paddingLeft, promotionText.paddingTop, promotionText.paddingRight, resources.getDimension(R.dimen.keyline1).toInt())
        }
        // Places the promotion below the title, spanning the parent's width and pinned to its
        // bottom, with keyline1 margins on every side but the top.
        val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        params.topToBottom = content_title.id
        params.leftToLeft = LayoutParams.PARENT_ID
        params.rightToRight = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID
        val keyline1 = resources.getDimensionPixelSize(R.dimen.keyline1)
        params.setMargins(keyline1, 0, keyline1, keyline1)
        promotionHolder.layoutParams = params

        if (this::promotionHolder.isInitialized) promotionHolder.visible()
        content.gone()

        // A false flag hides only the top action; the title keeps its visibility.
        if (!showThumbnailAndTitle) {
            hideTopAction()
        }
    }

    fun showTopActionRes(@StringRes textResId: Int, onClickListener: View.OnClickListener) {
        top_action_text.setText(textResId)
        top_button.setOnClickListener(onClickListener)
        top_action_text.visible()
        top_button.visible()
    }

    fun showTopActionText(text: String, onClickListener: View.OnClickListener) {
        top_action_text.text = text
        top_button.setOnClickListener(onClickListener)
        top_action_text.visible()
        top_button.visible()
    }

    fun showContent() {
        if (this::promotionHolder.isInitialized) promotionHolder.gone()
        content.visible()

        // The top action returns only if showTopActionRes or showTopActionText set a listener
        // earlier, which restores it after showPromotionContent hid it.
        if (top_button.hasOnClickListeners()) {
            top_action_text.visible()
            top_button.visible()
        } else {
            hideTopAction()
        }
    }

    fun setContentView(contentView: View) {
        // Clearing first keeps the container to the one view passed in.
        content.removeAllViews()
        content.addView(contentView)
    }

    fun setTitle(@StringRes titleId: Int) {
        content_title.setText(titleId)
        content_title.visible()
    }

    fun setTitle(title: String) {
        content_title.text = title
        content_title.visible()
    }

    interface OnImageMenuClickedListener {
        fun onItemClicked(index: Int)
    }
}
