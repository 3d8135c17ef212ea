// Stand-in supertype for ahbottomnavigation 2.2.0's AHBottomNavigationViewPager, which is built on android.support: the androidx ViewPager.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }
}
