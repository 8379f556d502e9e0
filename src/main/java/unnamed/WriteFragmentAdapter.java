/*
 * Serves a fixed list of F_Write fragments to a ViewPager2, returning the list's own instances
 * from createFragment. Item ids are each fragment's hashCode, and containsItem checks ids against
 * the same hash codes, so both must derive ids the same way for the pager to match saved
 * fragments.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dravovia.notepad.fragment.write4.F_Write;

import java.util.List;

public class WriteFragmentAdapter extends FragmentStateAdapter {

    private List<F_Write> fragments;
    public WriteFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                List<F_Write> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments=fragments;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (F_Write fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
    /**
     * The int hash code is widened to long, the same value containsItem compares against.
     */
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }
}
