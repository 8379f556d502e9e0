/*
 * Adapts a list of E_Account records into RecyclerView rows, using a compact or a wider layout
 * pair and a separate layout for title rows. onBindViewHolder wires the click handlers, then fills
 * a row either through the detail path (bindPledgeInfo, bindItemContent) or the summary path
 * (bindWeightPrice, bindCreateTime), and tints it from the shared AppState checked-account record.
 * In detail mode the text sizes are fitted after layout and written back onto the account, so
 * later binds reuse them. refresh() records the last visible position through the manager given to
 * setLayoutManager, and binding that position reports completion through
 * ItemListener.onListRefreshed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_TemporaryData;
import com.dravovia.notepad.entity.account.E_Account;
import com.dravovia.notepad.entity.account.E_AccountGroupType;
import com.dravovia.notepad.entity.pledge.E_AccountPledgeBack;
import com.dravovia.notepad.utils.Logs;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.write.WriteNumberView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Row view type 0 is a normal account and type 1 is a title. The compact flag fixes the layouts,
 * sizes and truncation lengths for the adapter's whole life.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.ItemHolder> {
    //最后一项的index
    private int lastVisiblePosition;
    /**
     * Only refresh() reads this. While it is null, lastVisiblePosition stays 0 and onListRefreshed
     * is never sent.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Used only to log how long a refresh took before the last visible row was bound.
     */
    private long lastRefreshTime;

    /**
     * Set on every bind and never cleared here, so it reports whether any row has been bound yet.
     */
    private boolean bound;
    //批量打印模式和批量修改模式不会同时存在
    private boolean printMode;//批量打印模式
    /**
     * Used to inflate layouts and to resolve colors, drawables and dimensions.
     */
    private Context context;
    /**
     * Held by reference and indexed directly. The group highlight code also reads neighbours
     * through each account's itemIndex, so list positions and itemIndex values must agree.
     */
    private List<E_Account> accounts;
    /**
     * Only onRowClick checks this for null. Every other handler calls it directly, so it must be
     * non-null once rows can be touched.
     */
    private ItemListener listener;
    /**
     * True selects ad_account and ad_big_lable with smaller sizes. False selects the v2 layouts.
     */
    private final boolean compact;

    /**
     * Changing this only affects rows bound afterwards. setDetailMode rebinds immediately only for
     * batch operations.
     */
    private boolean detailMode = true; // 默认详细模式

    // 在构造函数中预取所需参数（只在此处获取一次）
    private final int spacingLarge;    // R.dimen.dp_15
    /**
     * The medium spacing sets the compact divider's top margin. The large and small spacings set
     * the wide layout's bottom margin and height.
     */
    private final int spacingMedium;   // R.dimen.dp_6
    private final int spacingSmall;    // R.dimen.dp_3

    /**
     * Each callback receives the adapter position captured when the row was last bound.
     */
    public interface ItemListener {
        /**
         * Sent when the main row is tapped outside print mode.
         */
        void onItemToggle(int position);

        /**
         * Sent on a long press of the label, pledge, tick or main area.
         */
        void onItemLongClick(int position);

        /**
         * Sent only from a tap on the tick image, through onRowClick.
         */
        void onItemClick(int position);

        /**
         * Sent instead of onItemToggle while print mode is on.
         */
        void onPrintItemClick(int position);

        /**
         * Passes debtorText as the anchor view. Only ungrouped rows and the first member of a
         * group send it.
         */
        void onDebtorClick(View view, int position);

        /**
         * Passes the tapped groupLayout view.
         */
        void onLabelClick(View view, int position);

        //判断列表数据刷新完成
        void onListRefreshed();
    }

    /**
     * Reads the spacing dimensions once, so adjustLineLayout does no resource lookups on each
     * bind.
     */
    public AccountAdapter(Context context, boolean compact, List<E_Account> accounts, ItemListener itemListener) {
        this.accounts = accounts;
        this.listener = itemListener;
        this.context = context;
        this.compact = compact;
        // prefetch dimension values once
        Resources res = context.getResources();
        spacingLarge = res.getDimensionPixelSize(R.dimen.dp_15);
        spacingMedium = res.getDimensionPixelSize(R.dimen.dp_6);
        spacingSmall = res.getDimensionPixelSize(R.dimen.dp_3);
        res.getDimensionPixelSize(R.dimen.dp_2);
    }

    /**
     * Ignores v and guards against a null listener before forwarding the tap as onItemClick.
     */
    private void onRowClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    /**
     * 提取的通用方法：设置文本尺寸（setRecordTextSize）
     */
    private void setupTextSizes(ItemHolder holder, E_Account account) {
        // Title rows have no number views to size. Other rows get the sizes stored on the account,
        // together with a fixed value per layout: 20 and 18 when compact, 26 and 24 otherwise.
        if (account.isBigTitle()) {
            return;
        }
        if (compact) {
            holder.contentView.setRecordTextSize(account.getBigTextSize(), 20);
            holder.content2View.setRecordTextSize(account.getBigTextSize(), 20);
            holder.additionalMoneyView.setRecordTextSize(account.getBigTextSize(), 20);
            holder.topContent.setRecordTextSize(account.getMinTextSize(), 18);
        } else {
            holder.contentView.setRecordTextSize(account.getBigTextSize(), 26);
            holder.content2View.setRecordTextSize(account.getBigTextSize(), 26);
            holder.additionalMoneyView.setRecordTextSize(account.getBigTextSize(), 26);
            holder.topContent.setRecordTextSize(account.getMinTextSize(), 24);
        }
        // Fitting needs real widths, and those exist only after layout. So detail-mode rows that
        // are not being written, not item-checked and not empty get a one-shot layout listener. It
        // removes itself on the first pass, so later layout passes do not refit the row.
        if (detailMode && account.getWriteStatus() == 0 && account.getIsItemCheck() == 0 && !account.isEmpty()) {
            //等待布局完成 才能获取宽度进行文字大小适配
            holder.pledgeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 确保只调用一次
                    holder.pledgeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 布局完成后，容器的真实宽度已存在
                    fitTextSizes(holder, account, holder.pledgeLayout);
                }
            });
        }
    }

    /**
     * 以 View引用为参数，其他文字适应宽度
     */
    private void fitTextSizes(ItemHolder holder, E_Account account, LinearLayout view) {
        // 1. 初始化关键变量
        // 基础文字大小设置
        if (compact) {
            // Resets the two hidden measuring views to their base size (-1 in place of a stored
            // size) before the shrinking loop measures with them.
            holder.bigText.setRecordTextSize(-1, 20);
            holder.lineText.setRecordTextSize(-1, 18);
        } else {
            holder.bigText.setRecordTextSize(-1, 26);
            holder.lineText.setRecordTextSize(-1, 24);
        }

        // 预留间距
        int dp_25 = context.getResources().getDimensionPixelSize(R.dimen.dp_25);
        // 统一计算左侧图标的总宽度（打勾 + 三角 + 对应间距）
        int imgWidth = 0;
        // Available width is reduced by each visible icon plus a 4dp gap, so a row with both tick
        // and triangle loses two icon widths and 8dp.
        if (account.showTick()) {
            int tickWidth = holder.tickImage.getWidth();
            int tickGap = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
            imgWidth += tickWidth + tickGap;
        }
        if (account.showTriangle()) {
            int triangleWidth = holder.triangleImage.getWidth();
            int triangleGap = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
            imgWidth += triangleWidth + triangleGap;
        }

        //押金数量为0时，减去押金文字的宽度
        if (account.getPledgeNumber() == 0) {
            // With no pledge, the units badge width is subtracted from imgWidth. That makes
            // imgWidth smaller, or negative, and the text width available below grows by the badge
            // width.
            imgWidth -= holder.unitsText.getWidth();
        }
        //三个TextView 最大可用宽度，图标总宽度 + 预留间距 的距离
        float defaultTextWidth = view.getX() - imgWidth - dp_25;

        // 测量主文本和替代显示文本的长度
        String text = holder.contentView.textValue();
        // The four strings are read from the display views as already set by bindPledgeInfo. The
        // layout listener runs after those setText calls.
        String text2 = holder.content2View.textValue();
        String millSymbolText = holder.additionalMoneyView.textValue();
        String topFooterText = holder.topContent.textValue();

        boolean isSmall = false, isCheck = true;
        // The first pass measures at full size. After that isSmall stays true and the main and top
        // texts are measured with step 1 (compact) or 3. The loop exits only when the total fits
        // or the available width is not positive. Example, wide layout: available 300, main 180,
        // money 60, extra 20, top 0 (raised to 45) gives 305 > 300, so it runs another pass.
        while (isCheck) {
            float text1Width = holder.bigText.measureTextWidth(text, isSmall, (compact ? 1 : 3));
            float text2Width = holder.bigText.measureTextWidth(text2, false, 0);
            float symbolLen = holder.bigText.measureTextWidth(millSymbolText, false, 0);
            float lineTwLen = holder.lineText.measureTextWidth(topFooterText, isSmall, (compact ? 1 : 3));

            // An empty top text still reserves a divider width: 24 compact, 45 otherwise. These
            // are the same fallbacks adjustLineLayout uses.
            if (lineTwLen == 0) {
                if (compact) {
                    lineTwLen = 24f;
                } else {
                    lineTwLen = 45f;
                }
            }
            //isCheck 判断文字总宽度是否超出可用宽度
            isCheck = defaultTextWidth > 0;
            isCheck = isCheck && (text1Width + text2Width + symbolLen + lineTwLen > defaultTextWidth);
            isSmall = true;
        }

        // 应用调整后的文本大小
        float bigTw = holder.bigText.getTextSize();
        float lineTw = holder.lineText.getTextSize();

        // Whatever size the measuring views ended on is copied to the visible views, so all three
        // numbers in the row share one size.
        holder.contentView.copyTextSize(bigTw);
        holder.content2View.copyTextSize(bigTw);
        holder.additionalMoneyView.copyTextSize(bigTw);
        holder.topContent.copyTextSize(lineTw);
        // Re-run because the divider width follows topContent's width, which has just changed.
        adjustLineLayout(holder);

        // Storing the fitted sizes lets setupTextSizes start from them on the next bind of this
        // account.
        account.setBigTextSize(bigTw);
        account.setMinTextSize(lineTw);
    }

    /**
     * True after the first onBindViewHolder call.
     */
    public boolean isBound() {
        return bound;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only isTitle == 1 gives the label layout. Any other value is treated as a normal
        // account.
        if (accounts.get(position).getIsTitle() == 1) {
            return 1;
        }
        return 0;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public boolean isPrintMode() {
        return printMode;
    }

    //刷新列表-刷新完成
    public void refresh() {
        // Marks the position whose bind counts as the end of this refresh.
        // findLastVisibleItemPosition gives -1 when nothing is visible, and position 0 is excluded
        // in onBindViewHolder, so those cases send no onListRefreshed.
        lastRefreshTime = System.currentTimeMillis();
        if (layoutManager != null) {
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        } else {
            lastVisiblePosition = 0;
        }
        // A full rebind is what drives the completion check.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        bound = true;
        // The handlers below capture this position, so they report the index from the latest bind.
        E_Account account = accounts.get(position);
        // 长按事件：点击标签
        holder.labelLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(position);
                return true;
            }
        });
        //长按事件：进入批量修改模式
        holder.pledgeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(position);
                return true;
            }
        });
        // The tick, label, pledge and main areas all share the same long-press result.
        holder.tickImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(position);
                return true;
            }
        });
        // Holders are recycled, so both branches are needed. Only odd positions show the left line
        // in compact mode, giving alternate rows the line.
        if (compact) {
            if (position % 2 == 1) {
                holder.leftLine.setVisibility(View.VISIBLE);
            } else {
                holder.leftLine.setVisibility(View.GONE);
            }
        }
        // Title rows fill only the label. Their handlers, highlight and completion check are
        // skipped.
        if (account.getIsTitle() == 1) {
            //标题
            holder.labelText.setText(account.getGoodsName());
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.VISIBLE);
        } else {
            // Runs for every normal row, before the mode-specific binding.
            bindGroupTick(holder, account);
            //普通条目
            //详细模式：绑定是否过账和费用详情
            if (detailMode) {
                // Detail binding fills the numbers, the pledge badge, the debtor, the label and
                // the tick.
                bindPledgeInfo(holder, account);
                bindItemContent(holder, account);
            } else {
                //批量模式：绑定过账种类重量和单价钱
                bindWeightPrice(holder, account);
                // Runs after bindWeightPrice and hides tick, label, debtor, pledge and units
                // views, leaving the time visible.
                bindCreateTime(holder, account);
            }

            // The highlight applies only when the checked record is on this account's page and
            // isChecked is not 2. isChecked 1 paints pink. Any other value clears the tint and
            // calls setExpired on the shared record.
            if (AppState.getAccountChecked().getPageId() == account.getPageId() && AppState.getAccountChecked().getIsChecked() != 2) {
                //判断是否是分组
                if (position == AppState.getAccountChecked().getIndex()) {
                    if (AppState.getAccountChecked().getIsChecked() == 1) {
                        holder.remarkLayout.setBackgroundColor(context.getResources().getColor(R.color.color_pink3));
                    } else {
                        holder.remarkLayout.setBackgroundColor(Color.TRANSPARENT);
                        AppState.getAccountChecked().setExpired();
                    }
                } else {
                    holder.remarkLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                // Opened from a debtor row, the highlight also covers the other members of a group. groupType
                // reads "n:k", the group size and this row's place in it. Members sit two list
                // positions apart, so member z is read at itemIndex + (z - k) * 2. For "3:2" at
                // itemIndex 10 the members are at 8, 10 and 12. All of them must exist in accounts
                // at those positions, and both parts must be integers, because nothing here
                // catches Integer.valueOf.
                if (AppState.openedFromDebtor) {
                    //如果是分组 绑定
                    if (!PublicTools.isNull(account.getGroupType()) && account.getGroupType().indexOf(":") > 0) {
                        // A group member counts as the checked one only if its itemIndex matches
                        // the checked index and it carries this row's group number.
                        String number = account.getGroupNumber();
                        int index = account.getGroupType().indexOf(":");
                        if (index <= 0) {
                            return;
                        }
                        //组总数
                        int i = Integer.valueOf(account.getGroupType().substring(0, index));
                        //当前位中
                        int j = Integer.valueOf(account.getGroupType().substring(index + 1));
                        boolean onCheck = false;
                        for (int z = 1; z <= i; z++) {
                            E_Account acc;
                            if (z < j) {
                                acc = accounts.get(account.getItemIndex() - (j - z) * 2);
                            } else if (z > j) {
                                acc = accounts.get(account.getItemIndex() + (z - j) * 2);
                            } else {
                                acc = account;
                            }
                            if (acc.getItemIndex() == AppState.getAccountChecked().getIndex() && acc.getGroupNumber().equals(number)) {
                                onCheck = true;
                                break;
                            }
                        }
                        // A matched member follows the same pink-or-expire rule. With no match,
                        // the shared record is expired, so one non-matching grouped row ends the
                        // highlight for all rows.
                        if (onCheck) {
                            if (AppState.getAccountChecked().getIsChecked() == 1) {
                                holder.remarkLayout.setBackgroundColor(context.getResources().getColor(R.color.color_pink3));
                            } else {
                                holder.remarkLayout.setBackgroundColor(Color.TRANSPARENT);
                                AppState.getAccountChecked().setExpired();
                            }
                        } else {
                            holder.remarkLayout.setBackgroundColor(Color.TRANSPARENT);
                            AppState.getAccountChecked().setExpired();
                        }
                    } else {
                        // Ungrouped rows compare the adapter position itself with the checked
                        // index.
                        if (position == AppState.getAccountChecked().getIndex()) {
                            if (AppState.getAccountChecked().getIsChecked() == 1) {
                                holder.remarkLayout.setBackgroundColor(context.getResources().getColor(R.color.color_pink3));
                            } else {
                                holder.remarkLayout.setBackgroundColor(Color.TRANSPARENT);
                                AppState.getAccountChecked().setExpired();
                            }
                        }
                    }
                }
            } else {
                // Outside a highlight, print mode paints bill-checked rows (isBillChecked == 1)
                // blue and clears every other row.
                if (printMode) {
                    if (account.getIsBillChecked() == 1) {
                        holder.remarkLayout.setBackgroundColor(context.getResources().getColor(R.color.color_print_blue_1));
                    } else {
                        holder.remarkLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    holder.remarkLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            holder.debtorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or malformed groupType throws here and is swallowed, leaving number
                    // at 0. Examples: "3:1" gives 1 and is clickable, "3:2" gives 2 and is not. A
                    // null groupType passes through the isNull test.
                    int number = 0;
                    try {
                        int index = account.getGroupType().indexOf(":");
                        number = Integer.valueOf(account.getGroupType().substring(index + 1));
                    } catch (Exception e) {
                    }
                    //未分组情况，或者是分组中间的 才能点击来筛选对应姓名
                    if (PublicTools.isNull(account.getGroupType()) || number <= 1) {
                        listener.onDebtorClick(holder.debtorText, position);
                    }
                }
            });
            //绑定条目点击事件
            holder.groupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label area forwards the tapped view itself, not a child view.
                    listener.onLabelClick(view, position);
                }
            });
            //绑定单击事件修改带宽的颜色
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One tap means print selection in print mode and a toggle otherwise, never
                    // both.
                    if (printMode) {
                        listener.onPrintItemClick(position);
                    } else {
                        listener.onItemToggle(position);
                    }
                }
            });
            //长按事件：进入批量修改模式
            holder.mainLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(position);
                    return true;
                }
            });
            //绑定押金点击事件
            holder.pledgeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the pledge area only shows a toast. The list state does not change.
                    showPledgeToast(account);
                }
            });
            // The tick tap goes through onRowClick, which is the only null-guarded path to the
            // listener.
            holder.tickImage.setOnClickListener(v -> onRowClick(position, v));

            // lastVisiblePosition is not cleared after the callback, so binding this position
            // again when scrolling sends onListRefreshed again until the next refresh.
            if (position == lastVisiblePosition && lastVisiblePosition != 0) {
                listener.onListRefreshed();
                Logs.d(" dddd刷新完成 : " + (System.currentTimeMillis() - lastRefreshTime));
            }
        }
    }


    /**
     * Both view types get the same fixed row height: dp_60 when compact, single_line_height
     * otherwise.
     */
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        float height;
        if (viewType == 0) {
            int accountLayoutId = compact ? R.layout.ad_account : R.layout.ad_account_v2;
            // Inflating with a null root drops the layout's own root parameters, which is why
            // explicit parameters are set below.
            view = LayoutInflater.from(context).inflate(accountLayoutId, null, false);
        } else {
            int labelLayoutId = compact ? R.layout.ad_big_lable : R.layout.ad_big_label_v2;
            view = LayoutInflater.from(context).inflate(labelLayoutId, null, false);
        }
        // 设置 LayoutParams（尺寸）
        int heightId = compact ? R.dimen.dp_60 : R.dimen.single_line_height;
        height = parent.getContext().getResources().getDimension(heightId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) height
        );
        view.setLayoutParams(params);
        return new ItemHolder(view);
    }

    /**
     * Builds up to two parts, a deposit part and a return part, joined by a comma and a newline.
     * Example: 3 items at 10 gives "押" + name + "3个" + the formatted 30 + "元". With no pledge and
     * an empty pledge back, the toast text is empty.
     */
    private void showPledgeToast(E_Account account) {
        StringBuffer msg = new StringBuffer();
        if (account.getPledgeNumber() != 0) {
            String name = account.getPledgeName();
            int number = account.getPledgeNumber();
            double price = account.getPledgeNumber() * account.getPledgePrice();
            msg.append("押" + name + number + "个" + PublicTools.formatDoubleAsLength(price) + "元");
        }
        // Requires getPledgeBack() to be non-null.
        if (!account.getPledgeBack().isEmpty()) {
            E_AccountPledgeBack pledgeBack = account.getPledgeBack();
            if (msg.length() > 0) {
                msg.append(",\n");
            }
            String name = pledgeBack.getName();
            int number = pledgeBack.getNumber();
            double price = pledgeBack.getNumber() * pledgeBack.getPrice();
            msg.append("退" + name + number + "个" + PublicTools.formatDoubleAsLength(price) + "元");
        }
        MyToast.showToast(msg.toString());
    }

    /**
     * Sizes the divider under the top number. Its width is the top text width, or 24 or 45 px when
     * that is 0. Its margins shrink by the reduction factor tW. Example, wide layout: if
     * spacingLarge were 45 px and tW 0.2, bottomMargin = 45 − 9 = 36.
     */
    private void adjustLineLayout(ItemHolder holder) {
        float topTextWith = holder.topContent.getTextWidth(false, 0);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.contentLine.getLayoutParams();
        float tW = holder.contentView.percentReduceWidth(compact);
        if (compact) {
            //长度
            params.width = (topTextWith == 0) ? 24 : (int) topTextWith;
            //高度共0dp（2~6），由margin控制
            params.topMargin = (int) (spacingMedium - tW * spacingMedium);
        } else {
            //长度
            params.width = (topTextWith == 0) ? 45 : (int) topTextWith;
            //高度
            params.bottomMargin = (int) (spacingLarge - tW * spacingLarge);
            // Height shrinks by only a tenth of tW. If spacingSmall were 9 px and tW 0.5, the
            // height would be (int) 8.55 = 8.
            params.height = (int) (spacingSmall - (spacingSmall * tW * 0.1));
        }
        holder.contentLine.setLayoutParams(params);
    }

    /**
     * 设置是否开启批量打印模式
     */
    public void setPrintMode(boolean printMode) {
        // Stores the flag only. Rows change color and click target when they are next bound.
        this.printMode = printMode;
    }

    /**
     * 设置是否展示详细模式
     */
    public void setDetailMode(boolean detailMode, boolean isBatchOperation) {
        // Rebinds only for batch operations. It calls the plain notify rather than refresh(), so
        // lastVisiblePosition and the completion check stay as they were.
        this.detailMode = detailMode;
        if (isBatchOperation) {
            super.notifyDataSetChanged();
        }
    }

    //绑定押金信息，普通模式显示详细模式显示 ( 模式 | 付款信息 )
    private void bindPledgeInfo(ItemHolder holder, E_Account account) {
        // Strings stay empty and line stays 0 unless a branch below fills them. That hides the
        // divider.
        String weight = "";
        String money = "";
        String packText = "";
        int line = 0;
        E_AccountPledgeBack pledgeBack = account.getPledgeBack();
        // Net deposit is the amount held minus the amount returned. Example: 5 at 20 minus 2 at 20
        // gives 60, shown in unitsText.
        double sum = account.getPledgeNumber() * account.getPledgePrice() - pledgeBack.getNumber() * pledgeBack.getPrice();
        String number1 = PublicTools.formatDoubleTenThousand(sum);
        // Settled rows read numeric fields. Rows with a bad format decode their JSON content
        // through resultsToData. Rows being written read writeData instead.
        if (account.getWriteStatus() == 0) {
            if (account.getIsFormatCorrect() == 1) {
                weight = PublicTools.notZero(account.getWeight());
                money = PublicTools.notZero(account.getMoney());
                packText = PublicTools.notZero(account.getPackNumber());
                line = 1;
            } else {
                try {
                    String content = account.getContent();
                    if (content != null) {
                        Type listType = new TypeToken<List<LabelState>>() {
                        }.getType();
                        // Each decoded field is cut to 18 characters. A parse failure is only
                        // logged, so the row shows blanks.
                        List<LabelState> dataList = new Gson().fromJson(content, listType);
                        E_TemporaryData data = account.resultsToData(dataList);
                        if (data != null) {
                            weight = data.getWeight();
                            money = data.getMoney();
                            packText = data.getPack_number();
                            if (weight.length() > 18) {
                                weight = weight.substring(0, 18);
                            }
                            if (money.length() > 18) {
                                money = money.substring(0, 18);
                            }
                            if (packText.length() > 18) {
                                packText = packText.substring(0, 18);
                            }
                            line = data.getLine();
                        }
                    }
                } catch (Exception e) {
                    Logs.e("ssss", e.toString());
                }
            }
        } else {
            //识别中...
            weight = account.getWriteData().getWeight();
            money = account.getWriteData().getMoney();
            packText = account.getWriteData().getPack_number();
            line = account.getWriteData().getLine();
        }
        // Called before the texts are set. The fitting it may schedule runs after layout, when the
        // texts below are already in place.
        setupTextSizes(holder, account);
        //格式是否正确
        if (account.getIsFormatCorrect() == 1) {
            holder.contentView.setTextColor(Color.parseColor("#383838"));
            holder.content2View.setTextColor(Color.parseColor("#383838"));
            holder.topContent.setTextColor(Color.parseColor("#383838"));
            holder.contentLine.setBackgroundColor(Color.parseColor("#383838"));
        } else {
            holder.contentView.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.content2View.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.contentLine.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
            holder.topContent.setTextColor(context.getResources().getColor(R.color.colorRed));

        }     //分几行
        // A line value of 0 means a single line with no divider. Any other value shows the
        // divider.
        if (line == 0) {
            holder.contentLine.setVisibility(View.GONE);
        } else {
            holder.contentLine.setVisibility(View.VISIBLE);
        }
        holder.contentView.setText(weight);
        holder.content2View.setText(money);
        holder.topContent.setText(packText);

        // The extra-money view is always visible here, and it is given text only for a positive
        // amount, shown with a "+" prefix.
        holder.additionalMoneyView.setVisibility(View.VISIBLE);
        if (account.getAdditionalMoney() > 0) {
            holder.additionalMoneyView.setText("+" + PublicTools.formatDoubleAsLength(account.getAdditionalMoney()));
        } else {
            holder.additionalMoneyView.setText("");
        }
        // Re-run after setText, because the divider width depends on the new top text.
        adjustLineLayout(holder);
        //单位数
        if (!packText.equals("0") && !packText.equals("")) {
            holder.topContent.setVisibility(View.VISIBLE);
        } else {
            holder.topContent.setText("");
        }
        holder.unitsText.setText(number1);
        //押金
        if (account.getPledgeNumber() != 0 && !PublicTools.doubleIsZero(account.getPledgePrice()) || !pledgeBack.isEmpty()) {
            holder.unitsText.setVisibility(View.VISIBLE);
            //设置与数字显示高度
            ViewGroup.MarginLayoutParams backParams = (ViewGroup.MarginLayoutParams) holder.pledgeBackText.getLayoutParams();
            backParams.topMargin = -6;
        } else {
            holder.unitsText.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams backParams = (ViewGroup.MarginLayoutParams) holder.pledgeBackText.getLayoutParams();
            backParams.topMargin = 0;
        }
        //退几个
        if (account.getPledgeBack().getNumber() > 0) {
            holder.pledgeBackText.setVisibility(View.VISIBLE);
            holder.pledgeBackText.setText(account.getPledgeNumber() + "-" + account.getPledgeBack().getNumber());
        } else {
            holder.pledgeBackText.setVisibility(View.GONE);
        }

        //如果不是签单，确定颜色
        if (account.getPledgeBackNumber() != 0) {
            holder.unitsText.setTextColor(context.getResources().getColor(R.color.colorGray_line));
            holder.unitsText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_bold_round16_gray2));
        } else {

            if (account.getDebtHasPledge() != 0) {
                holder.unitsText.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
                holder.unitsText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_bold_round16_gray));
            } else {
                //如果钱数是负数，突出显示
                if (sum < 0) {
                    holder.unitsText.setTextColor(context.getResources().getColor(R.color.colorRed3));
                    holder.unitsText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_bold_round16_red));
                } else {
                    holder.unitsText.setTextColor(context.getResources().getColor(R.color.colorOrange3));
                    holder.unitsText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_bold_round16_orange));
                }
            }
        }
        //绑定是否过账
        if (account.getWorkId() != 0 && account.getWorkId() != AppState.getUserData().getUserWorker().getWorkId() && AppState.getUserData().getUserWorker().getWorkId() != 0) {
            holder.workEndImage.setVisibility(View.VISIBLE);
        } else {
            holder.workEndImage.setVisibility(View.GONE);
        }
    }

    //绑定重量和价格，非详细模式使用
    //( 重量×单价=总钱数 )
    private void bindWeightPrice(ItemHolder holder, E_Account account) {
        // A zero weight or money falls back to the full pledge binding. Otherwise one line
        // "w×unit=money" is shown with unit = money / weight. Example: 50 and 150 give 50×3=150.
        double w = account.getWeight(), m = account.getMoney();
        if (w == 0 || m == 0) {
            bindPledgeInfo(holder, account);
        } else {
            double v = account.getMoney() / account.getWeight();
            String weight = PublicTools.formatDoubleAsLength(w);
            String money = PublicTools.formatDoubleAsLength(m);
            String unit = PublicTools.formatDoubleAsLength(v);
            holder.contentView.setText(weight + "×" + unit + "=" + money);
            holder.content2View.setText("");
            holder.topContent.setText("");
            holder.contentLine.setVisibility(View.GONE);
            //格式是否正确
            if (account.getIsFormatCorrect() == 1) {
                holder.contentView.setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
                holder.content2View.setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
                holder.topContent.setTextColor(context.getResources().getColor(R.color.colorBlack_tv));
                holder.contentLine.setBackgroundColor(context.getResources().getColor(R.color.colorBlack_tv));
            } else {
                holder.contentView.setTextColor(context.getResources().getColor(R.color.colorRed));
                holder.content2View.setTextColor(context.getResources().getColor(R.color.colorRed));
                holder.contentLine.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
                holder.topContent.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
        }
    }

    //绑定过账种类
    private void bindGroupTick(ItemHolder holder, E_Account account) {
        //过账种类   type="2:1" （总数:和本次位置数）
        if (!PublicTools.isNull(account.getGroupType()) && account.getGroupType().indexOf(":") > 0) {
            // groupType "n:k" picks the bracket icon. k = 1 is the top, k = n is the bottom, and
            // anything else is the middle. Example: "3:1" up, "3:2" line, "3:3" down. Non-integer
            // parts throw from Integer.valueOf, since nothing here catches it.
            int index = account.getGroupType().indexOf(":");
            if (index <= 0) {
                return;
            }
            int type1 = Integer.valueOf(account.getGroupType().substring(0, index));
            int type2 = Integer.valueOf(account.getGroupType().substring(index + 1));
            if (type2 == 1) {
                holder.groupImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), compact ? R.mipmap.ic_group_tick_up : R.mipmap.ic_group_tick_up_sl));
            } else if (type2 == type1) {
                holder.groupImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), compact ? R.mipmap.ic_group_tick_down : R.mipmap.ic_group_tick_down_sl));
            } else {
                holder.groupImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), compact ? R.mipmap.ic_group_tick_line : R.mipmap.ic_group_tick_line_sl));
            }
            holder.groupImage.setVisibility(View.VISIBLE);
        } else {
            // Rows without a group get a placeholder bitmap and are hidden, so recycled holders do
            // not keep another row's icon.
            holder.groupImage.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_group_tick_null));
            holder.groupImage.setVisibility(View.GONE);
        }
    }

    /**
     * Must be set before refresh() for onListRefreshed to fire.
     */
    public void setLayoutManager(LinearLayoutManager manager) {
        this.layoutManager = manager;
    }

    /**
     * Summary mode hides the detail views so that only the number line and the time remain.
     */
    private void bindCreateTime(ItemHolder holder, E_Account account) {
        holder.tickImage.setVisibility(View.GONE);
        holder.triangleImage.setVisibility(View.GONE);
        holder.labelLayout.setVisibility(View.GONE);
        holder.debtorLayout.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.VISIBLE);
        holder.unitsText.setVisibility(View.GONE);
        holder.additionalMoneyView.setVisibility(View.GONE);
        holder.pledgeLayout.setVisibility(View.GONE);

        // The shown time drops everything up to the first '-' and everything from the last ':' on.
        // For "a-b c:d:e" it keeps "b c:d". A non-empty value with no ':' makes substring throw.
        String time = PublicTools.notNull(account.getCreateTime());
        String timeArr;
        if (time.length() > 0) {
            timeArr = time.substring(time.indexOf("-") + 1, time.lastIndexOf(":"));
            if (!account.isEmpty()) {
                holder.timeText.setText(timeArr);
            } else {
                holder.timeText.setText("");
            }
        } else {
            holder.timeText.setText("");
        }
        // Summary rows always use the plain white background, whatever their item-check state.
        holder.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
    }

    //绑定条目的信息
    private void bindItemContent(ItemHolder holder, E_Account account) {
        // An item-checked row gets the write frame. Every other row gets plain white, which clears
        // a recycled frame.
        if (account.getIsItemCheck() == 1) {
            holder.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_write));
        } else {
            holder.mainLayout.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white));
        }
        // money ends as a status code from 0 to 3. A nonzero goods check gives 1 when it equals 1
        // and 0 otherwise. A positive backMoney gives 1. A debt compared with the totals gives 0
        // if settled within 0.01, else 2. No debt gives 3.
        int money = 0;
        //先设置工作过账
        if (account.getIsGoodsCheck() != 0) {
            if (account.getIsGoodsCheck() == 1) {
                money = 1;
            }
        } else {
            //签单
            if (account.getBackMoney() > 0) {
                money = 1;
            } else {
                //包含负债
                if (account.getDebtMoney() > 0) {
                    //判断分组数据
                    if (!PublicTools.isNull(account.getGroupNumber())) {
                        //获取汇总数据遍历后的
                        E_AccountGroupType typeAccount = PublicTools.getGroupIndex(accounts, compact ? 0 : 1, account.getItemIndex());
                        // Group totals come from PublicTools.getGroupIndex over the whole list,
                        // with 0 passed for compact and 1 otherwise. Extras and pledges count only
                        // when the debt includes them.
                        double ad = 0, pledgeAd = 0, back = 0;
                        if (account.getDebtHasAdditional() == 1) {
                            ad = typeAccount.getAdditionalMoney();
                        }
                        if (account.getDebtHasPledge() == 1) {
                            pledgeAd = typeAccount.getPledgeMoney();
                            back = typeAccount.getPledgeBackMoney();
                        }
                        //已经签单了
                        if (Math.abs((typeAccount.getMoney() + ad + pledgeAd) - account.getDebtMoney() - back) < 0.01) {
                            money = 0;
                        } else {
                            money = 2;
                        }
                    } else {
                        // Example: money 100, additional 10, pledge 3×20 = 60 and back 1×20 = 20,
                        // both included, with debt 150. Then 100 + 10 + 60 − 150 − 20 = 0, so the
                        // status is 0.
                        double ad = 0, pledgeAd = 0, backAd = 0;
                        if (account.getDebtHasAdditional() == 1) {
                            ad = account.getAdditionalMoney();
                        }
                        if (account.getDebtHasPledge() == 1) {
                            pledgeAd = account.getPledgeNumber() * account.getPledgePrice();
                        }
                        if (account.getDebtHasPledge() == 1) {
                            backAd = account.getPledgeBack().getNumber() * account.getPledgeBack().getPrice();
                        }
                        //已经签单了~
                        if (Math.abs((account.getMoney() + ad + pledgeAd) - account.getDebtMoney() - backAd) < 0.01) {
                            money = 0;
                        } else {
                            money = 2;
                        }
                    }
                } else {
                    money = 3;
                }
            }
        }
        // The status is stored on the account, so code outside this method can read it after the
        // bind.
        account.debtStatus = money;
        int res_color1, res_circle1;
        switch (money) {
            case 0://黑色负债
                res_color1 = compact ? R.drawable.shape_round16_gray : R.drawable.shape_round24_gray;
                res_circle1 = R.drawable.shape_oval_gray;
                break;
            case 1://灰色已经签单
                res_color1 = compact ? R.drawable.shape_round16_gray3 : R.drawable.shape_round24_gray3;
                res_circle1 = R.drawable.shape_oval_gray3;
                break;
            case 2://蓝色一部分签单
                res_color1 = compact ? R.drawable.shape_round16_blue : R.drawable.shape_round24_blue;
                res_circle1 = R.drawable.shape_oval_blue;
                break;
            case 3://红色 没签单
                res_color1 = compact ? R.drawable.shape_round16_red : R.drawable.shape_round24_red;
                res_circle1 = R.drawable.shape_oval_red;
                break;
            default:
                res_color1 = 0;
                res_circle1 = 0;
        }
        // Both the debtor badge and its dot use the status color: gray, second gray, blue or red.
        holder.debtorText.setBackground(context.getResources().getDrawable(res_color1));
        holder.debtorImage.setImageDrawable(context.getResources().getDrawable(res_circle1));

        //绑定标签
        if (!PublicTools.isNull(account.getGoodsName())) {
            //判断是否需要完全展示标签
            if (AppState.getUserData().getIsOnStockNameShowAll() == 1) {
                String name = account.getGoodsName();
                //判断名称 是否换行
                int len = AppState.nameLineBreakIndex;
                if (compact) {
                    len = 4;
                }
                if (name.length() > len) {
                    StringBuilder stringBuilder = new StringBuilder(name);
                    stringBuilder.insert(len, "\n");
                    holder.labelText.setText(stringBuilder);
                    holder.labelText.setPadding(12, 0, 12, 0);
                } else {
                    holder.labelText.setText(name);
                    holder.labelText.setPadding(12, 6, 12, 6);
                }
            } else {
                // Otherwise one-character names are padded with spaces. Longer names are cut with
                // "…": compact keeps 3 characters once over 4 ("ABCDE" becomes "ABC…"), and the
                // wide layout keeps nameLineBreakIndex − 1.
                String name;
                if (account.getGoodsName().length() <= 1) {
                    name = " " + account.getGoodsName() + " ";
                } else {
                    name = account.getGoodsName();
                }
                if (compact) {
                    if (name.length() > 4) {
                        name = name.substring(0, 3) + "…";
                    }
                } else {
                    if (name.length() > AppState.nameLineBreakIndex) {
                        name = name.substring(0, AppState.nameLineBreakIndex - 1) + "…";
                    }
                }
                holder.labelText.setText(name);
                holder.labelText.setPadding(12, 6, 12, 6);
            }
            holder.labelLayout.setVisibility(View.VISIBLE);
            holder.labelText.setVisibility(View.VISIBLE);
        } else {
            holder.labelText.setText("");
            holder.labelLayout.setVisibility(View.GONE);
            holder.labelText.setVisibility(View.GONE);
        }
        //包头颜色
        if (!PublicTools.isNull(account.getUnits()) && !PublicTools.equals(account.getUnits(), "斤")) {
            holder.labelText.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            holder.labelText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_round_blue_green));
        } else {
            holder.labelText.setTextColor(context.getResources().getColor(R.color.colorGray_tv));
            holder.labelText.setBackground(context.getResources().getDrawable(R.drawable.layer_frame_round_gray3));
        }
        // The tick icon comes from the account's payment way, so it can differ from row to row.
        if (account.showTick()) {// 显示打勾 或者 叉
            holder.tickImage.setVisibility(View.VISIBLE);
            holder.tickImage.setImageResource(account.getTickPayWay().tickIcon());
        } else {
            holder.tickImage.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the triangle's space, so the columns stay aligned.
        if (account.showTriangle()) {// 显示三角或者 同三
            holder.triangleImage.setVisibility(View.VISIBLE);
        } else {
            holder.triangleImage.setVisibility(View.INVISIBLE);
        }
        //分组（是否显示负责人倒三角）
        if (!PublicTools.isNull(account.getDebtName())) {
            int i = 0;
            if (!PublicTools.isNull(account.getGroupType())) {
                try {
                    i = Integer.valueOf(account.getGroupType().substring(account.getGroupType().indexOf(":") + 1));
                } catch (Exception e) {
                    Logs.e("ssss", "setWritePattern: " + e.toString());
                }
            }
            //处于分组之后 则进行，文字裁剪，图标的显示
            if (i > 1) {
                holder.debtorText.setText("");
                holder.debtorText.setVisibility(View.GONE);
                holder.debtorImage.setVisibility(View.VISIBLE);
            } else {
                String name;
                if (account.getDebtName().length() <= 1) {
                    name = " " + account.getDebtName() + " ";
                } else {
                    name = account.getDebtName();
                }
                if (compact) {
                    if (name.length() > 4) {
                        name = name.substring(0, 3) + "…";
                    }
                } else {
                    if (name.length() > 5) {
                        name = name.substring(0, 4) + "…";
                    }
                }
                holder.debtorText.setText(name);
                holder.debtorText.setVisibility(View.VISIBLE);
                holder.debtorImage.setVisibility(View.GONE);
            }
            holder.debtorLayout.setVisibility(View.VISIBLE);
        } else {
            holder.debtorLayout.setVisibility(View.GONE);
            holder.debtorImage.setVisibility(View.GONE);
        }
        // Detail rows hide the time, which only the summary path shows.
        holder.timeText.setVisibility(View.GONE);
    }

    /**
     * Looks up the row's views once per holder. Both view types are built with this holder, and
     * the title path touches only labelText and labelLayout.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout
                remarkLayout,// 删除或者过期涂色
                labelLayout,// 包头 和背景色
                groupLayout;

        public ConstraintLayout


                mainLayout, // 背景和回调触发
                debtorLayout;

        // 左侧标签
        public TextView labelText, unitsText, debtorText, timeText, pledgeBackText;
        /**
         * bigText and lineText are never given row content here. fitTextSizes only sizes and
         * measures them to find the shared text size.
         */
        public WriteNumberView topContent, contentView, content2View, additionalMoneyView, bigText, lineText;
        public ImageView workEndImage, tickImage, triangleImage, groupImage, debtorImage;
        /**
         * contentLine is the divider between the top number and the main numbers. leftLine is used
         * only by compact alternate rows.
         */
        public View contentLine, leftLine;
        public LinearLayout pledgeLayout;

        public ItemHolder(View itemView) {
            super(itemView);
            remarkLayout = itemView.findViewById(R.id.remark);
            topContent = itemView.findViewById(R.id.ad_account_tv_content_top);
            contentView = itemView.findViewById(R.id.ad_account_tv_content);
            content2View = itemView.findViewById(R.id.ad_account_tv_content2);
            contentLine = itemView.findViewById(R.id.ad_account_view_content_line);
            additionalMoneyView = itemView.findViewById(R.id.ad_account_tv_additionalMoney);
            bigText = itemView.findViewById(R.id.sim_big_tv);
            lineText = itemView.findViewById(R.id.sim_line_tv);
            labelText = itemView.findViewById(R.id.ad_account_tv_label);
            tickImage = itemView.findViewById(R.id.ad_account_img_tick);
            triangleImage = itemView.findViewById(R.id.ad_account_img_triangle);
            mainLayout = itemView.findViewById(R.id.ad_account_cl_main);
            leftLine = itemView.findViewById(R.id.ad_account_view_left_line);
            groupImage = itemView.findViewById(R.id.ad_account_img_group);
            groupLayout = itemView.findViewById(R.id.ad_account_ll_group);
            debtorText = itemView.findViewById(R.id.ad_account_tv_debtor);
            debtorImage = itemView.findViewById(R.id.ad_account_img_debtor);
            debtorLayout = itemView.findViewById(R.id.ad_account_ll_debtor);
            labelLayout = itemView.findViewById(R.id.ad_account_ll_label);
            timeText = itemView.findViewById(R.id.ad_account_tv_time);
            unitsText = itemView.findViewById(R.id.ad_account_tv_unitsNumber);
            workEndImage = itemView.findViewById(R.id.ad_account_img_workEnd);
            pledgeLayout = itemView.findViewById(R.id.ad_account_ll_pledge);
            pledgeBackText = itemView.findViewById(R.id.ad_account_tv_pledgeBack);
        }
    }

}
