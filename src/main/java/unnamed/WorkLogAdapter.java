package unnamed;

import android.content.Context;
import android.view.View;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_WorkLog;
import com.dravovia.notepad.entity.E_WorkLogDetail;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;
import java.util.Map;

/**
 * The change records of staff shifts: one row a changed item, with where it was written and each
 * change made to it, who made it and when. Rows of type 0 (written rows) lead to the row.
 */
public class WorkLogAdapter extends BaseRecyclerAdapter<E_WorkLog> {
    /**
     * Shift id to worker name, for changes that carry no handler name.
     */
    private final Map<Long, String> workerUser;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnClickNext(int position);
    }

    public WorkLogAdapter(Context context, List<E_WorkLog> logs, Map<Long, String> workerUser) {
        super(context, logs, R.layout.ad_log);
        this.workerUser = workerUser;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(CommonViewHolder holder, E_WorkLog item, int pos) {
        holder.setText(R.id.ad_log_tv_type, PublicTools.notNull(item.getTypeName()));
        holder.setText(R.id.ad_log_tv_index, item.getType() == 0 ? "第" + (item.getItemIndex() + 1) + "行" : "");
        StringBuilder content = new StringBuilder();
        String time = "";
        List<E_WorkLogDetail> details = item.getLogs();
        if (details != null) {
            for (E_WorkLogDetail detail : details) {
                long workId = detail.getUpdateWorkId() != 0 ? detail.getUpdateWorkId() : detail.getInsertWorkId();
                String name = PublicTools.isNull(detail.getHandlersName()) ? workerUser.get(workId) : detail.getHandlersName();
                if (content.length() > 0) content.append("\n");
                content.append(PublicTools.notNull(detail.getCreateTime())).append("  ")
                        .append(PublicTools.notNull(name)).append("\n")
                        .append(PublicTools.notNull(detail.getData()));
                time = PublicTools.notNull(detail.getCreateTime());
            }
        }
        // The row shows the time of the last change listed.
        holder.setText(R.id.ad_log_tv_time, time);
        holder.setText(R.id.ad_log_tv_context, content);
        holder.getView(R.id.ad_log_cb_arrows).setVisibility(item.getType() == 0 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.ad_log_cb_arrows, "查看");
        View.OnClickListener next = v -> {
            if (listener != null) listener.OnClickNext(pos);
        };
        holder.itemView.setOnClickListener(next);
        holder.getView(R.id.ad_log_cb_arrows).setOnClickListener(next);
    }
}
