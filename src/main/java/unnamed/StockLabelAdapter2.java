/*
 * Shows a list of stock names as labels. It breaks long names onto two lines and colours each
 * label by its units and name. It shows a mark when the stock has a pledge name and reports taps
 * through an optional listener. The list passed to the constructor is read by position in every
 * call, so changes to it need a notify call to appear.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Stock;
import com.dravovia.notepad.utils.PublicTools;

import java.util.List;

public class StockLabelAdapter2 extends RecyclerView.Adapter<StockLabelAdapter2.StockViewHolder> {
  public Context context;
  public List<E_Stock> items;

  public ItemClickListener listener;

  public boolean compactMode;    // 为 true 时在第 4 个字符后换行，否则在第 6 个字符后

  /**
   * Keeps the caller's list rather than a copy, so later edits to it are what the adapter
   * displays.
   */
  public StockLabelAdapter2(Context context, List<E_Stock> items, boolean compactMode) {
    this.items = items;
    this.context = context;
    this.compactMode = compactMode;
  }

  // 名称过长时插入换行
  public final String wrapName(String name) {
    if (AppState.density > 2) {
      if (compactMode) {
        if (name.length() > 4) {
          name = new StringBuilder(name).insert(4, "\r\n").toString();
        }
      } else {
        if (name.length() > 6) {
          name = new StringBuilder(name).insert(6, "\r\n").toString();
        }
      }
    } else {
      if (compactMode) {
        if (name.length() > 4) {
          name = new StringBuilder(name).insert(4, "\r\n").toString();
        }
      } else {
        if (name.length() > 6) {
          name = new StringBuilder(name).insert(6, "\r\n").toString();
        }
      }
    }

    return name;
  }

  @Override
  @NonNull
  public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The view is inflated without a parent, so its layout params are set by hand to fill the
    // width.
    View view = LayoutInflater.from(context).inflate(R.layout.ad_label, null, false);
    view.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    return new StockViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull StockViewHolder holder, final int position) {
    E_Stock entity = items.get(position);
    String name = wrapName(entity.getName());

    // 填充数据
    holder.nameView.setText(name);

    // 显示标记
    if (!PublicTools.isNull(entity.getPledgeName())) {
      holder.markView.setVisibility(View.VISIBLE);
    } else {
      holder.markView.setVisibility(View.GONE);
    }

    // Any units other than "斤" win over the name rule and give the blue-green colour.
    if (!PublicTools.isNull(entity.getUnits()) &&
        !PublicTools.equals(items.get(position).getUnits(), "斤")) {
      holder.nameView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
    } else {
      // Checks the wrapped name. The break always comes before the last character, so a trailing
      // "其他" stays at the end, for example "进口水果其他" becomes "进口水果\r\n其他".
      if (name.endsWith("其他")) {
        holder.nameView.setTextColor(context.getResources().getColor(R.color.colorGray_tv5));
      } else {
        holder.nameView.setTextColor(Color.parseColor("#383838"));
      }
    }

    // 设置监听
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.OnClickItem(position);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * 为每个条目绑定东西的类
   */
  public class StockViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView markView;

    // 构造器
    public StockViewHolder(View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.ad_label_tv_name);
      markView = itemView.findViewById(R.id.ad_label_img_mark);
    }
  }

  /**
   * 用户监听的接口
   */
  public interface ItemClickListener {
    // 单击
    void OnClickItem(int position);
  }

  public void setListener(ItemClickListener listener) {
    this.listener = listener;
  }
}
