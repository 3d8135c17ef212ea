/*
 * Shows one stream item with its comments, lets the user post and like comments, and serves as the
 * View that a presenter drives. onCreate builds that presenter by hand from the activity
 * component, wiring its interactors and requesters. It then binds the toolbar, pull-to-refresh,
 * list and send button before calling start. The presenter reads the item id, type and optional
 * JSON from the launching intent, and calls back into the view methods to fill the list, show or
 * hide the comment bar and report errors. Click subscriptions exist only between onResume and
 * onPause, and finishing is routed through the presenter, which ends the screen via
 * finishWithResult.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevia.certificatetransparency.gone
import com.belvevia.certificatetransparency.visible
import com.belvevia.certificatetransparency.addStatusBarPadding
import com.belvevia.certificatetransparency.elevateToolbarOnListScroll
import com.google.gson.Gson
import dagger.internal.Preconditions
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.virtuagym.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.StreamItemDetailBus
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.CommentItemLikeInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.SendCommentInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.StreamItemDetailCommentItem
import velrato.android.virtuagym.presentation.screen.streamitem.detail.model.StreamItemDetailRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.presenter.StreamItemDetailPresenter
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.virtuagym.client.android.R
import kotlinx.android.synthetic.main.activity_stream_item_detail.*
import javax.inject.Inject

class StreamItemDetailActivity : BaseActivity(), StreamItemDetailPresenter.View {
    @Inject
    lateinit var presenter: StreamItemDetailPresenter

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * Falls back to 0 when the launching intent carries no id extra.
     */
    override val itemId: Int
        get() = intent.getIntExtra("extra_entity_id", 0)

    /**
     * Parses the JSON extra on every read rather than caching it; a null or empty string yields
     * null, so the presenter must cope with having only the id and type.
     */
    override val itemJson: StreamItem?
        get() {
            val streamItemJson = intent.getStringExtra("extra_entity_json")
            return if (!TextUtils.isEmpty(streamItemJson)) {
                Gson().fromJson(streamItemJson, StreamItem::class.java)
            } else null
        }

    /**
     * The launching intent must carry this extra, because casting a missing (null) value to this
     * non-null type throws.
     */
    override val entityType: StreamItem.Type
        get() = intent.getSerializableExtra("extra_entity_type") as StreamItem.Type

    /**
     * Read from the input field at call time, so the presenter always sees the text as currently
     * typed.
     */
    override val newMessageText: String
        get() = send_comment_text.text.toString()

    /**
     * Called by the presenter once a refresh completes, to hide the pull-to-refresh spinner.
     */
    override fun stopRefreshing() {
        swipe_refresh.isRefreshing = false
    }

    /**
     * Assigned in onCreate before presenter.start, so update calls made during start find it
     * initialised.
     */
    lateinit var adapter: StreamItemDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream_item_detail)

        // Assumes the injector hands this activity that concrete generated component; any other
        // type makes the cast throw.
        val fitnessActivityComponent = Injector.get(this) as DaggerFitnessActivityComponent

        // This local shadows the injected field until it is copied into the field further down.
        val presenter = StreamItemDetailPresenter()
        presenter.lifecycle = fitnessActivityComponent.lifecycleProvider.get()
        val retrieveInteractor = StreamItemDetailRetrieveInteractor()
        retrieveInteractor.socialUpdateDataMapper = SocialUpdateDataMapper()
        retrieveInteractor.socialUpdateRequester = fitnessActivityComponent.createSocialUpdateRequester()
        retrieveInteractor.messageRequester = fitnessActivityComponent.createMessageRequester()
        retrieveInteractor.commentRequester = fitnessActivityComponent.createCommentRequester()
        retrieveInteractor.blockUserInteractor = BlockUserInteractor()
        presenter.retrieveInteractor = retrieveInteractor
        // Each activity instance gets its own bus.
        presenter.streamItemDetailBus = StreamItemDetailBus()
        presenter.navigator = fitnessActivityComponent.createNavigator()
        val sendCommentInteractor = SendCommentInteractor()
        sendCommentInteractor.commentRequester = fitnessActivityComponent.createCommentRequester()
        presenter.sendCommentInteractor = sendCommentInteractor
        val commentLikeInteractor = CommentItemLikeInteractor()
        commentLikeInteractor.commentRequester = fitnessActivityComponent.createCommentRequester()
        presenter.commentLikeInteractor = commentLikeInteractor
        presenter.analyticsInteractor = fitnessActivityComponent.createFirebaseAnalyticsInteractor()
        presenter.blockUserInteractor = BlockUserInteractor()
        // Result is not used.
        fitnessActivityComponent.createRetrofitApiClient()
        // The field must be set before the listeners below can fire, since their lambdas read
        // this.presenter rather than the local.
        this.presenter = presenter

        val controller = fitnessActivityComponent.applicationComponent.softKeyboardController()
        // Throws if the component method returns null, instead of storing a null controller.
        Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method")
        softKeyboardController = controller

        keyboardHelper = AdjustResizeKeyboardHelper()
        keyboardHelper.attach(this)

        setSupportActionBar(toolbar)
        // The non-null assertion holds because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        displayBackArrow(toolbar)

        toolbar.addStatusBarPadding()
        list.elevateToolbarOnListScroll(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        swipe_refresh.setOnRefreshListener { this.presenter.refresh() }

        list.layoutManager = LinearLayoutManager(this)
        // The comment spacing dimension comes from another module's resources.
        val verticalPadding = resources.getDimension(velrato.android.coaching.R.dimen.community_comment_item_spacing).toInt()
        list.addItemDecoration(VerticalSpaceItemDecoration(verticalPadding))
        // Forwards adapter events to the presenter, passing the comment item they concern.
        adapter = StreamItemDetailAdapter(object : StreamItemDetailAdapter.Listener {
            override fun onCommentClicked(commentItem: StreamItemDetailCommentItem) {
                this@StreamItemDetailActivity.presenter.onCommentLikeClicked(commentItem)
            }

            override fun onCommentDeleteRequested(commentItem: StreamItemDetailCommentItem) {
                this@StreamItemDetailActivity.presenter.onCommentUnlikeClicked(commentItem)
            }
        })
        list.adapter = adapter
        send_comment_button.setOnClickListener { this.presenter.sendComment() }

        // Started last so that the toolbar, list, adapter and listeners all exist when the
        // presenter pushes its first state.
        this.presenter.start(this)
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are added on every resume and cleared on every pause, so repeated resumes
        // never stack duplicate click handlers.
        presenter.subscriptions.add(presenter.subscribeUserImageClicked())
        presenter.subscriptions.add(presenter.subscribeUserNameClicked())

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.STREAM_ITEM_DETAIL)

        // If the blocked-user list changed while this screen was in the background, the flag is
        // set and the content is reloaded.
        if (presenter.blockUserInteractor.blockedUsersChanged()) {
            presenter.refreshAfterBlock = true
            presenter.refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    /**
     * Back presses and the back arrow go through the presenter, and super.finish is only reached
     * through finishWithResult.
     */
    override fun finish() {
        presenter.onFinish()
    }

    override fun finishWithResult(item: StreamItem?) {
        val intent = intent
        // Reuses the launching intent, so its original extras return alongside the item in the
        // result.
        intent.putExtra("extra_stream_item", item)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun showOfflineMessage() {
        Toast.makeText(this, R.string.error_action_requires_network, Toast.LENGTH_SHORT).show()
    }

    override fun update(listItems: List<ListItem>) {
        adapter.setItems(listItems)
    }

    override fun scrollToBottom() {
        // Jumps to the last adapter position, for example after a new comment is added.
        list.scrollToPosition(adapter.itemCount - 1)
    }

    override fun clearNewMessageText() {
        send_comment_text.setText("")
    }

    override fun hideKeyboard() {
        softKeyboardController.hideKeyboard(send_comment_text.windowToken)
    }

    override fun showCommentErrorMessage() {
        Toast.makeText(this, getString(R.string.social_error_cant_comment), Toast.LENGTH_SHORT).show()
    }

    /**
     * The comment bar is hidden while loading, so nothing can be sent mid-load.
     */
    override fun didStartLoading() {
        send_comment_container.gone()
    }

    override fun finishedLoading() {
        send_comment_container.visible()
    }

    /**
     * Enables the button and tints it with the full accent colour.
     */
    override fun setSendButtonColor() {
        send_comment_button.isClickable = true
        send_comment_button.setColorFilter(send_comment_button.accentColor.color, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setSendButtonDisabled() {
        send_comment_button.isClickable = false
        // Blocks clicks and tints the button with the accent colour at 75 percent alpha to show
        // that it is disabled.
        send_comment_button.setColorFilter(ColorConverter.withAlphaPercent(send_comment_button.accentColor.color, 75), PorterDuff.Mode.SRC_ATOP)
    }

    companion object
}
