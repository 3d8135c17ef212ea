package velrato.android.common.presentation.widget.card.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.presentation.resource.ResourceRetriever;

/**
 * A card with an optional header (title and action button), a content area, an optional empty
 * state and an optional bottom action card.
 *
 * On creation it calls the injection hooks (injectDependencies, inject, initDependencies), then
 * validatePresenter, then the content hooks (inflateLayout, inflateContent, initView, initViews,
 * setupView, setupContent, setupCard, initCardContent, initList, setUpList), then onCardCreated
 * and onContentReady. It stays hidden when the visibility hooks say no. When attached to a
 * window it calls the subscribe hooks and loadContent/loadData; when detached the unsubscribe
 * hooks. Subclasses override only the hooks they need; every hook does nothing by default.
 */
public abstract class BaseCardView extends CardView {

    public AccentColor accentColor;
    public ResourceRetriever resourceRetriever;

    private final LinearLayout header;
    private final TextView titleView;
    private final TextView actionButton;
    private final View divider;
    private final FrameLayout content;
    private final TextView emptyState;
    private final FrameLayout bottom;
    private View contentView;
    private ActionCard bottomActionCard;
    private final SparseArray<View> viewCache = new SparseArray<>();

    public BaseCardView(Context context) {
        this(context, null);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        actionButton = new TextView(context);
        actionButton.setVisibility(GONE);
        header.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(actionButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(GONE);

        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        divider.setVisibility(GONE);

        content = new FrameLayout(context);
        emptyState = new TextView(context);
        emptyState.setGravity(Gravity.CENTER);
        emptyState.setVisibility(GONE);
        bottom = new FrameLayout(context);

        column.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        column.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(emptyState, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(bottom, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        injectDependencies();
        inject();
        initDependencies();
        validatePresenter();
        inflateLayout();
        inflateContent();
        initView();
        initViews();
        setupView();
        setupContent();
        setupCard();
        initCardContent();
        initList();
        setUpList();
        onCardCreated();
        onContentReady();
        divider.setVisibility(isDividerVisible() || shouldShowDivider() ? VISIBLE : GONE);
        updateVisibility();
    }

    /** Applies the visibility hooks: shown when always visible, or when every check passes. */
    public void updateVisibility() {
        boolean show = isAlwaysVisible()
                || (shouldShowCard() && isCardEnabled() && isAvailable() && isCardAvailable() && hasRequiredPermission());
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribe();
        subscribeToEvents();
        subscribeToCoachDetails();
        subscribeToCoachDetailsEvents();
        register();
        subscribeAndReload();
        onCardBound();
        loadContent();
        loadData();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregister();
        onViewDetached();
        onCardDestroyed();
        super.onDetachedFromWindow();
    }

    // ---- injection hooks

    public void injectDependencies() {
    }

    public void inject() {
    }

    public void initDependencies() {
    }

    public void validatePresenter() {
    }

    // ---- content hooks

    public void inflateLayout() {
    }

    public void inflateContent() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupView() {
    }

    public void setupContent() {
    }

    public void setupCard() {
    }

    public void initCardContent() {
    }

    public void initList() {
    }

    public void setUpList() {
    }

    public void onCardCreated() {
    }

    public void onContentReady() {
    }

    // ---- attach / detach hooks

    /** The screen resumed: subscribes again to what its pause released. */
    public void onResume() {
        subscribe();
        subscribeToEvents();
        subscribeToCoachDetails();
        subscribeToCoachDetailsEvents();
    }

    public void subscribe() {
    }

    public void subscribeToEvents() {
    }

    public void subscribeToCoachDetails() {
    }

    public void subscribeToCoachDetailsEvents() {
    }

    public void register() {
    }

    public void unregister() {
    }

    public void subscribeAndReload() {
    }

    public void onCardBound() {
    }

    public void loadContent() {
    }

    public void loadData() {
    }

    public void onViewDetached() {
    }

    public void onCardDestroyed() {
    }

    // ---- visibility hooks

    public boolean shouldShowCard() {
        return true;
    }

    public boolean isCardEnabled() {
        return true;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isCardAvailable() {
        return true;
    }

    public boolean hasRequiredPermission() {
        return true;
    }

    public boolean isAlwaysVisible() {
        return false;
    }

    public boolean isContentVisible() {
        return true;
    }

    public boolean isExpandable() {
        return false;
    }

    public boolean isCardClickable() {
        return true;
    }

    public boolean isDividerVisible() {
        return false;
    }

    public boolean shouldShowDivider() {
        return false;
    }

    /** Both header hooks must agree for the header to show; a title alone also needs them. */
    public boolean showsHeader() {
        return true;
    }

    public boolean shouldShowCardHeader() {
        return true;
    }

    public void showCard() {
        setVisibility(VISIBLE);
    }

    public void hideCard() {
        setVisibility(GONE);
    }

    // ---- content

    /** Replaces the card's content with the given view and hides any empty state. */
    public void setContentView(View view) {
        contentView = view;
        viewCache.clear();
        content.removeAllViews();
        if (view != null) {
            content.addView(view);
        }
        content.setVisibility(isContentVisible() ? VISIBLE : GONE);
        emptyState.setVisibility(GONE);
    }

    public void setContentView(int layoutResId) {
        setContentView(View.inflate(getContext(), layoutResId, null));
    }

    public View getContentView() {
        return contentView;
    }

    /** findViewById with a per-content cache; the cache is cleared when the content changes. */
    public View cachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /** Shows an icon and message in place of the content; a click on it runs the listener. */
    public void setEmptyState(int drawableRes, int textRes, View.OnClickListener listener) {
        emptyState.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        emptyState.setText(textRes);
        emptyState.setOnClickListener(listener);
        emptyState.setVisibility(VISIBLE);
        content.setVisibility(GONE);
    }

    public void hideEmptyState() {
        emptyState.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    // ---- header

    public String getTitle() {
        return titleView.getText().toString();
    }

    /** A null or empty title hides the header unless it has an action button or overflow options. */
    public void setTitle(String title) {
        titleView.setText(title);
        updateHeader();
    }

    /** Shows a text button on the right of the header; a null text removes it. */
    public void setActionButton(String text, View.OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        if (accentColor != null) {
            actionButton.setTextColor(accentColor.getColor());
        }
        actionButton.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
        updateHeader();
    }

    /** Same as setActionButton: the "show all" style action of the card. */
    public void setFooterAction(String text, View.OnClickListener listener) {
        setActionButton(text, listener);
    }

    public void hideActionButton() {
        actionButton.setVisibility(GONE);
        updateHeader();
    }

    private void updateHeader() {
        CharSequence title = titleView.getText();
        boolean hasContent = (title != null && title.length() > 0) || actionButton.getVisibility() == VISIBLE
                || header.getChildCount() > 2;
        header.setVisibility(hasContent && showsHeader() && shouldShowCardHeader() ? VISIBLE : GONE);
    }

    /** Lets the content use the card's full width and height. */
    public void resetContentPadding() {
        content.setPadding(0, 0, 0, 0);
    }

    /** Same as setFooterAction. */
    public void showFooterButton(String footerButtonText, View.OnClickListener onClickListener) {
        setFooterAction(footerButtonText, onClickListener);
    }

    /** The header's action text (see setActionButton). */
    public TextView getTopActionTextView() {
        return actionButton;
    }

    /** Same as setActionButton. */
    public void setTopAction(String title, View.OnClickListener listener) {
        setActionButton(title, listener);
    }

    /** Shows or hides the content of an expandable card. */
    public void toggleExpanded() {
        content.setVisibility(content.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** Shows an icon and description in place of the content (see setEmptyState). */
    public void showPromotionWithDescription(int drawableRes, int textRes, View.OnClickListener listener) {
        setEmptyState(drawableRes, textRes, listener);
    }

    public interface OnOverflowClickedListener {
        void onOverflowClicked(int position);
    }

    /** Adds an overflow button to the header; it opens a menu of the options and reports the chosen position. */
    public void setOverflowOptions(final String[] options, final OnOverflowClickedListener listener) {
        TextView overflow = new TextView(getContext());
        overflow.setText("\u22EE");
        overflow.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), v);
            for (int i = 0; i < options.length; i++) {
                menu.getMenu().add(0, i, i, options[i]);
            }
            menu.setOnMenuItemClickListener(item -> {
                listener.onOverflowClicked(item.getItemId());
                return true;
            });
            menu.show();
        });
        header.addView(overflow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.setVisibility(VISIBLE);
    }

    // ---- click

    public void setCardClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void removeCardClickListener() {
        setOnClickListener(null);
        setClickable(false);
    }

    // ---- bottom action card

    /** The action card below the content, created on first use. */
    public ActionCard getBottomActionCard() {
        if (bottomActionCard == null) {
            bottomActionCard = new ActionCard(getContext());
            bottom.addView(bottomActionCard, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return bottomActionCard;
    }

    public void showBottomActionCard() {
        getBottomActionCard().setVisibility(VISIBLE);
    }

    public void hideBottomActionCard() {
        if (bottomActionCard != null) {
            bottomActionCard.setVisibility(GONE);
        }
    }

    /** Drops the current bottom action card (text, icon, listener) and shows a fresh one. */
    public void resetBottomActionCard() {
        bottom.removeAllViews();
        bottomActionCard = null;
        showBottomActionCard();
    }
}
