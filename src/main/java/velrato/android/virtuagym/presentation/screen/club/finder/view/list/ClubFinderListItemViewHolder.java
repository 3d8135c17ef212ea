/*
 * Shows one club row: logo, a background tinted with the club colour, name, street and today's
 * opening hours. A tap posts the bound item as an event. The constructor looks up the views and
 * gets the image loader from the view component. It builds the bus itself, since the injected
 * fields are not filled by an injector. bind may run many times on one holder as rows are
 * recycled.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.list;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.image.loader.ImageQualityPath;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus;
import velrato.android.virtuagym.pro.theprojectphysique.R;

import javax.inject.Inject;

public class ClubFinderListItemViewHolder extends RecyclerView.ViewHolder {

    @Inject public ImageLoader imageLoader;

    @Inject public ClubFinderBus bus;

    public ImageView iconView;
    public RelativeLayout iconBackgroundView;

    public TextView nameView;

    public TextView addressView;

    public TextView openingHoursView;

    public ClubFinderListItemViewHolder(View itemView) {
        super(itemView);

        // The component returned for this view must be a DaggerFitnessViewComponent, or this cast
        // throws.
        imageLoader = ((DaggerFitnessViewComponent) Injector.INSTANCE.getViewComponent(itemView)).imageLoader();
        // Each holder constructs its own bus instance.
        bus = new ClubFinderBus();

        iconView = itemView.findViewById(R.id.club_icon);
        iconBackgroundView = itemView.findViewById(R.id.club_icon_background);
        nameView = itemView.findViewById(R.id.club_name);
        addressView = itemView.findViewById(velrato.virtuagym.client.android.R.id.club_address);
        openingHoursView = itemView.findViewById(R.id.club_opening_hours);

        itemView.findViewById(velrato.virtuagym.client.android.R.id.club_opening_hours_container);
    }

    public void bind(ClubFinderListItem item) {

        String logoPath = null;
        // The print logo is preferred. For example, an empty printLogo and a logo of "a.png" give
        // "a.png"; when both are empty, null is passed to the loader.
        if (!TextUtils.isEmpty(item.printLogo) || !TextUtils.isEmpty(item.logo)) {
            logoPath = !TextUtils.isEmpty(item.printLogo) ?
                    item.printLogo : item.logo;
        }
        imageLoader.loadThumb(logoPath, ImageQualityPath.CLUB_IMAGE_300_120).into(iconView);

        // Tints the club icon background with the club's color.
        int clubColor = item.color;
        // mutate() gives this row its own drawable state, so the tint does not spread to other
        // rows that share the same background.
        Drawable background = iconBackgroundView.getBackground().mutate();
        background.setColorFilter(clubColor, PorterDuff.Mode.SRC_IN);

        nameView.setText(item.name);
        addressView.setText(item.streetName);

        // With no periods at all the row shows "-". With periods but empty text for today it shows
        // the closed string.
        if (item.openingPeriodHandler.getPeriods().size() != 0) {

            String openingHoursText = item.openingPeriodHandler.getOpeningHoursToday();

            if (!TextUtils.isEmpty(openingHoursText)) {
                openingHoursView.setText(openingHoursText);
            } else {
                openingHoursView.setText(itemView.getResources().getString(velrato.android.coaching.R.string.closed));
            }

        } else {
            openingHoursView.setText("-");
        }

        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListener(view -> bus.postClubListItemClicked(new ClubFinderListItemClicked(item)));
    }
}
