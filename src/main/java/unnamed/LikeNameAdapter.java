package unnamed;

import android.content.Context;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_LikeName;

import java.util.List;

/**
 * Lists the customer names that match the name being written, one name a row.
 */
public class LikeNameAdapter extends BaseRecyclerAdapter<E_LikeName> {

    public LikeNameAdapter(Context context, List<E_LikeName> names) {
        super(context, names, R.layout.ad_name);
    }

    @Override
    public void convert(CommonViewHolder holder, E_LikeName item, int pos) {
        holder.setText(R.id.ad_name_tv_name, item.getName());
    }
}
