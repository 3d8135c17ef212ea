/*
 * Offers every NeoHealthOnyxActivityLevel constant, in declaration order, as a single-choice radio
 * list. The constructor turns each level's string resource into a row label and registers the
 * dialog as its own listener. A tapped row index maps back to the level at that position and goes
 * to the caller's OnActivityLevelPickedListener, while initViews pre-checks the row of
 * selectedLevel.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view;

import android.content.Context;

import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog;
import velrato.android.features.neohealth.domain.model.onyx.model.NeoHealthOnyxActivityLevel;
import velrato.virtuagym.client.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NeoHealthOnyxActivityLevelDialog extends RadioGroupDialog implements
        RadioGroupDialog.Listener {

    public NeoHealthOnyxActivityLevel selectedLevel;

    /**
     * Row index i means levels.get(i) for labels, taps and the pre-check alike, so those stay
     * aligned only while this list is unchanged.
     */
    public List<NeoHealthOnyxActivityLevel> levels = Arrays.asList(NeoHealthOnyxActivityLevel.values());
    public final Context context;
    public OnActivityLevelPickedListener listener;

    public NeoHealthOnyxActivityLevelDialog(Context context, OnActivityLevelPickedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        ArrayList<String> itemList = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            // For example, the constant at index 2 supplies the label for row 2.
            itemList.add(this.context.getString(levels.get(i).getActivityLevelResId()));
        }

        setItems(itemList);
        setTitle(R.string.device_setting_activity_level);
        setListener(this);
    }

    @Override
    public void onItemSelected(int i) {
        listener.onActivityLevelPicked(levels.get(i));
    }

    @Override
    public void initViews() {
        super.initViews();
        if (selectedLevel != null) {
            for (int i = 0; i < levels.size(); i++) {
                // Identity comparison suffices because enum constants are singletons.
                if (levels.get(i) == selectedLevel) {
                    checkItem(i);
                }
            }
        }
    }
    
    public interface OnActivityLevelPickedListener {
        void onActivityLevelPicked(NeoHealthOnyxActivityLevel level);
    }
}
