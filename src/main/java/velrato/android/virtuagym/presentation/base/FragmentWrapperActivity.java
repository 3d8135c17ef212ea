/*
 * Deprecated base activity that shows one fragment full-screen. onCreate inflates the wrapper
 * layout, installs its toolbar as the action bar with up navigation, and sets a white status bar
 * unless skipStatusBarPadding is set. It then puts the fragment from createFragment into
 * R.id.content. Subclasses supply createFragment and may override getLayoutResId, as long as their
 * layout has toolbar and content views.
 */
package velrato.android.virtuagym.presentation.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brightcove.cast.R;

import velrato.android.common.presentation.base.BaseActivity;

@Deprecated
public abstract class FragmentWrapperActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is not passed on; the fragment is always created anew below.
        super.onCreate(null);
        // Must run before setupToolbar, which looks up the toolbar inside this layout.
        setContentView(getLayoutResId());
        setupToolbar();

        if (!skipStatusBarPadding) {
            setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment is already in the container instead of stacking a
        // second one.
        fragmentTransaction.replace(R.id.content, createFragment());
        fragmentTransaction.commit();
    }

    @LayoutRes
    public int getLayoutResId() {
        return velrato.virtuagym.client.android.R.layout.activity_fragment_wrapper;
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar = (Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * Called once per onCreate, and its result is placed in R.id.content.
     */
    public abstract Fragment createFragment();
}
