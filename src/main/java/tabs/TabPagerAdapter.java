/*
 * Feeds a ViewPager from a TabListBuilder's ordered pages: getCount and getPageTitle read that
 * list, and getItem creates each fragment from its class name and arguments. instantiateItem and
 * destroyItem keep the live fragments by position.
 */
package tabs;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

/**
 * Pager adapter over the pages of a TabListBuilder. The created fragments are held weakly by
 * position in fragments, so an entry may be missing or cleared.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final TabListBuilder pages;
    public final SparseArrayCompat<WeakReference<Fragment>> fragments = new SparseArrayCompat<>();

    public TabPagerAdapter(FragmentManager fragmentManager, TabListBuilder pages) {
        // Only the shown page is resumed; the other pages stay at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabItem item = pages.items.get(position);
        // FragmentFactory uses the no-argument constructor, so each className must name a Fragment
        // subclass that has one.
        Fragment fragment = new FragmentFactory().instantiate(pages.context.getClassLoader(), item.className);
        if (item.args != null) {
            // The fragment's class loader lets the Bundle unparcel the fragment's own Parcelable
            // values.
            item.args.setClassLoader(fragment.getClass().getClassLoader());
            fragment.setArguments(item.args);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            // super returns either a new fragment or one the FragmentManager reattached; both are
            // recorded.
            fragments.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.items.get(position).title;
    }
}
