/*
 * Row view for one club service: shows the service icon through the image loader and a checkbox
 * labelled with its text. When the user toggles the box it posts a ServiceCheckChanged event with
 * the row's adapter position and new state on its bus. The listener is attached only in bind, so a
 * holder reacts to toggles only after bind has run for an item.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.virtuagym.data.injection.Injector;
import velrato.android.virtuagym.data.injection.component.DaggerFitnessViewComponent;
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus;

import javax.inject.Inject;

public class ClubFinderSearchServiceItemViewHolder extends RecyclerView.ViewHolder {
    @Inject
    public ImageLoader imageLoader;

    @Inject
    public ClubFinderBus bus;

    public ImageView icon;
    public CheckBox checkBox;

    public ClubFinderSearchServiceItemViewHolder(View itemView) {
        super(itemView);
        // image loader taken from the view component
        imageLoader = ((DaggerFitnessViewComponent) Injector.Companion.getViewComponent(itemView)).newImageLoader();

        bus = new ClubFinderBus();

        icon = (ImageView) itemView.findViewById(R.id.icon);
        checkBox = (CheckBox) itemView.findViewById(androidx.appcompat.R.id.checkbox);
    }

    void bind(ClubFinderSearchServiceItem item) {
        // Visibility and background are reset because holders are reused; a row whose earlier icon
        // load failed would otherwise stay hidden.
        icon.setVisibility(View.VISIBLE);
        icon.setBackgroundResource(0);
        // On success the bitmap is shown over a black background; on failure the icon is hidden,
        // so the row shows only the checkbox.
        imageLoader.load(item.iconUrl).intoTarget(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                icon.setImageBitmap(bitmap);
                icon.setBackgroundResource(android.R.color.black);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                icon.setVisibility(View.GONE);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        checkBox.setText(item.text);
        // Clearing the listener before setChecked keeps the programmatic state change on a
        // recycled row from posting an event the user never made.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked);
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);
    }

    public void onCheckChanged(CompoundButton checkBox, boolean checked) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed
        // or laid out, and the event carries that value as is.
        bus.postServiceCheckChanged(new ServiceCheckChanged(this.getAdapterPosition(), checked));
    }

    /**
     * A non-static inner class, so each event also holds a reference to the holder that created
     * it.
     */
    public class ServiceCheckChanged {

        public final int position;
        public final boolean checked;

        public ServiceCheckChanged(int clickedPosition, boolean checked) {
            this.position = clickedPosition;
            this.checked = checked;
        }
    }
}
