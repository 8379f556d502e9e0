/*
 * ViewPager2 adapter over a list of prebuilt F_WriteHistory fragments. createFragment hands back
 * the list entry rather than building a new one. Each page's id is its fragment's hashCode, which
 * containsItem checks against.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dravovia.notepad.fragment.book_history.F_WriteHistory;

import java.util.List;

public class WriteHistoryPagerAdapter extends FragmentStateAdapter {

    public List<F_WriteHistory> fragments;


    public WriteHistoryPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<F_WriteHistory> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    /**
     * Reports whether a fragment in the list has the given id.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (F_WriteHistory fragment : fragments) {
            // Compares against the same hashCode that getItemId returns, widened from int to long,
            // so an id counts as present only while its fragment is still in the list.
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回创建的Fragment
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    /**
     * 返回页面数量
     */
    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // 返回Fragment的hashCode作为id
        return fragments.get(position).hashCode();
    }


}
