package velrato.android.virtuagym.presentation.screen.profile.view.header.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.presentation.screen.profile.view.header.presenter.HomeMeHeaderPresenter;
import velrato.virtuagym.client.android.R;

/**
 * The header of the home "me" profile page: the way into the notification center, with the number of unread
 * notifications; the account tab shows its name and profile picture itself.
 */
public class HomeMeHeaderView extends LinearLayout implements HomeMeHeaderPresenter.View {

    @Inject
    public HomeMeHeaderPresenter presenter;

    private final TextView unreadNotifications;

    public HomeMeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_home_me_header, this);
        unreadNotifications = findViewById(R.id.unread_notifications);
        Injector.Companion.viewComponent(this).inject(this);
        presenter.setView(this);
        setOnClickListener(v -> presenter.onNotificationsClicked());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.loadUnreadNotifications();
        presenter.subscribeToSyncFinished();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.getSubscriptions().clear();
    }

    @Override
    public void showUnreadNotifications() {
        unreadNotifications.setVisibility(VISIBLE);
    }

    @Override
    public void hideUnreadNotifications() {
        unreadNotifications.setVisibility(GONE);
    }

    @Override
    public void setAmountOfUnreadNotifications(int amount) {
        unreadNotifications.setText(String.valueOf(amount));
    }

    // The name, picture and loading state are the account tab's own (HomeMeFragment); nothing here calls these.
    @Override public void showLoading() { }
    @Override public void hideLoading() { }
    @Override public void showEditProfile() { }
    @Override public void showNameWithCount(String name, int count) { }
    @Override public void setImage(Bitmap bitmap) { }
    @Override public void setName(String name) { }
    @Override public void showProfilePicker() { }
    @Override public void showNotifications() { }
}
