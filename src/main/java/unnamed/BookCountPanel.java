/*
 * Shows account-book totals grouped into a list and lets the user filter, tick and query them. The
 * constructor binds the view and calls bindListeners, which wires the buttons and then runs
 * setupRecycler and updateSummary. setupRecycler creates the shared bookCounts list and the
 * adapter, then calls loadBookCounts. loadBookCounts refills that same list from D_BookCount2
 * using queryType, startTime and endTime. The filter controls change those three fields and
 * reload. Every change to the data or to the ticks ends in updateSummary, which recomputes the
 * profit total and the ticked-book count from bookCounts.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dravovia.notepad.adapter.base.WrapContentLinearLayoutManager;
import com.dravovia.notepad.databinding.IncludeBookCountBinding;
import com.dravovia.notepad.entity.E_Book2;
import com.dravovia.notepad.entity.E_BookCount2;
import com.dravovia.notepad.entity.E_Spring;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.split_select.D_BookCount2;
import com.dravovia.notepad.view.MyDialogTimeQuantumPicker;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.PopupList;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装账本合计面板。
 */
public class BookCountPanel {
    /**
     * Passed to the adapter and the layout manager; the panel never replaces it after
     * construction.
     */
    public Context context;

    public IncludeBookCountBinding binding;

    /**
     * Created in setupRecycler over bookCounts, so the adapter and the panel read the same list
     * instance.
     */
    public BookCountAdapter adapter;
    /**
     * Null until setupRecycler runs, so updateSummary and loadBookCounts can only work after
     * bindListeners.
     */
    public List<E_BookCount2> bookCounts;

    /**
     * Called without a null check by the check button and by a group click, so it must be set
     * before either is used.
     */
    public BookCountQueryListener queryListener;

    /**
     * Holds the id of the chosen popup entry, 1 or 2; until resetFilters runs it keeps the int
     * default 0.
     */
    public int queryType;
    /**
     * Null means no time bound; it is set from the time picker and cleared by resetFilters.
     */
    public String startTime;
    public String endTime;

    public BookCountPanel(View view, Context context) {
        this.context = context;
        binding = IncludeBookCountBinding.bind(view);

        bindListeners();
    }

    /**
     * Restores the first popup entry and an unbounded time range, then reloads with those filters.
     */
    public void resetFilters() {
        queryType = 1;
        binding.includeBookCountCbCondition.setText("按创建时间查询");
        binding.includeBookCountTvTime.setText("时间筛选");
        startTime = null;
        endTime = null;

        loadBookCounts();
        // 更新总利润和已选账本数
        updateSummary();
    }

    public interface BookCountQueryListener {
        void onQuery(List<Long> ids, String name);
    }

    public void setQueryListener(BookCountQueryListener listener) {
        this.queryListener = listener;
    }

    /**
     * Loads asynchronously; only onNext changes the list, so the earlier rows stay on screen until
     * results arrive.
     */
    public final void loadBookCounts() {
        new D_BookCount2(queryType, startTime, endTime, new BaseObserver<List<E_BookCount2>>() {
            @Override
            public void onNext(List<E_BookCount2> list) {
                super.onNext(list);
                // Clears and refills in place instead of assigning a new list, because the adapter
                // holds this exact list object.
                bookCounts.clear();
                bookCounts.addAll(list);

                // An empty result adds a footer with a message; any later non-empty result removes
                // all footers again.
                if (bookCounts.size() == 0) {
                    binding.includeBookCountRecycler.addEmpty("没有查到有效数据", 0);
                } else {
                    binding.includeBookCountRecycler.removeAllFooter();
                }

                adapter.notifyDataSetChanged();
                // 更新总利润和已选账本数
                updateSummary();
            }
        });
    }

    /**
     * Sets up the condition popup, the time picker, clear-ticks and query-ticked, then builds the
     * list; the list must exist before updateSummary iterates it.
     */
    public final void bindListeners() {
        binding.includeBookCountCbCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<E_Spring> items = new ArrayList<>();
                // The popup ids 1 and 2 become queryType directly through the cast in OnClickItem.
                items.add(new E_Spring().setName("按创建时间查询").setId(1L));
                items.add(new E_Spring().setName("按完结时间查询").setId(2L));
                PopupList popupList = new PopupList(items, binding.includeBookCountCbCondition.getWidth());
                popupList.setOnClickItemListener(new PopupList.OnClickItemListener() {
                    @Override
                    public void OnClickItem(int i) {
                        queryType = (int) items.get(i).getId();
                        binding.includeBookCountCbCondition.setText(items.get(i).getName());

                        loadBookCounts();
                    }

                    @Override
                    public void OnDismiss() {
                        // Unchecks the condition toggle whenever the popup closes, whether or not
                        // an entry was picked.
                        binding.includeBookCountCbCondition.setChecked(false);
                    }
                });
                popupList.showAsDropDown(binding.includeBookCountCbCondition);
            }
        });

        binding.includeBookCountTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogTimeQuantumPicker dialog = new MyDialogTimeQuantumPicker();
                dialog.setOnSelectListener((startTime, endTime, timeValue, timeInterval) -> {
                    // The lambda parameters hide the fields of the same name, so the fields are
                    // reached through BookCountPanel.this.
                    BookCountPanel.this.startTime = startTime;
                    BookCountPanel.this.endTime = endTime;

                    // 显示所选时间段
                    if (TextUtils.isEmpty(timeInterval)) {
                        binding.includeBookCountTvTime.setText(BookCountPanel.this.startTime + " 至 " + BookCountPanel.this.endTime);
                    } else {
                        binding.includeBookCountTvTime.setText(timeInterval);
                    }

                    // 获取条件查询账本合计
                    loadBookCounts();
                });
            }
        });

        binding.includeBookCountBtnClearSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空全部勾选
                for (E_BookCount2 item : bookCounts) {
                    // Sets isCheck to 0 on every book in every group; the summary then shows a
                    // total of 0 and 0 books.
                    List<E_Book2> books = item.getBooks();
                    for (E_Book2 book : books) {
                        book.setIsCheck(0);
                    }
                }

                adapter.notifyDataSetChanged();
                // 更新总利润和已选账本数
                updateSummary();
            }
        });

        binding.includeBookCountBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理多个账本混合查询
                List<Long> books = new ArrayList<>();
                // Collects the ids of ticked books (isCheck == 1) across all groups, keeping group
                // and book order.
                for (E_BookCount2 item : bookCounts) {
                    List<E_Book2> bookList = item.getBooks();
                    for (E_Book2 book : bookList) {
                        if (book.getIsCheck() == 1) {
                            books.add(book.getId());
                        }
                    }
                }

                // With nothing ticked, the user sees a toast and the listener is not called.
                if (books.size() == 0) {
                    MyToast.showToast("至少选中一个账本!");
                    return;
                }

                queryListener.onQuery(books, "混合查询");
            }
        });

        // 初始化和加载列表
        setupRecycler();
        // 更新总利润和已选账本数
        updateSummary();
    }

    /**
     * Must run before any load or summary, since it creates the bookCounts list that both of them
     * read.
     */
    public final void setupRecycler() {
        bookCounts = new ArrayList<>();
        adapter = new BookCountAdapter(context, bookCounts);
        // 初始化监听器
        adapter.setListener(new BookCountAdapter.BookCountListener() {
            // A tick changes only the summary, so no adapter refresh is done here.
            @Override
            public void onBookChecked(long bookId) {
                // 更新总利润和已选账本数
                updateSummary();
            }

            @Override
            public void onCountClick(int position) {
                // 查询整本账目
                List<Long> books = new ArrayList<>();
                // Sends every book id in the clicked group, ticked or not, to the listener.
                List<E_Book2> bookList = bookCounts.get(position).getBooks();
                for (E_Book2 book : bookList) {
                    books.add(book.getId());
                }

                queryListener.onQuery(books, "混合查询");
            }
        });

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        binding.includeBookCountRecycler.setLayoutManager(layoutManager);
        binding.includeBookCountRecycler.setAdapter(adapter);

        loadBookCounts();
    }

    /**
     * Sums getProfit over ticked books only. For example, ticked profits of 120.5 and -200 give
     * -79.5 and a count of 2.
     */
    public final void updateSummary() {
        // 更新总利润和已选账本数
        double totalProfit = 0;
        int totalBooks = 0;
        for (E_BookCount2 item : bookCounts) {
            List<E_Book2> bookList = item.getBooks();
            for (E_Book2 book : bookList) {
                if (book.getIsCheck() == 1) {
                    totalProfit += book.getProfit();
                    totalBooks += 1;
                }
            }
        }

        // A negative total gets one font colour; zero or a positive total gets the other.
        if (totalProfit < 0) {
            String profitInfo = "<small>合计利润: </small>" +
                    "<font color='#ff6e1a'>" +
                    "<big>" + PublicTools.formatDoubleAsLength(totalProfit) + "元</big>" +
                    "</font>";
            binding.includeBookCountTvProfit.setText(Html.fromHtml(profitInfo));
        } else {
            String profitInfo = "<small>合计利润: </small>" +
                    "<font color='#00baad'>" +
                    "<big>" + PublicTools.formatDoubleAsLength(totalProfit) + "元</big>" +
                    "</font>";
            binding.includeBookCountTvProfit.setText(Html.fromHtml(profitInfo));
        }

        String bookInfo = "<small>选中: </small>" +
                "<font color='#383838'>" +
                "<big>" + totalBooks + "</big>" +
                "</font>" +
                "<small>个账本</small>";
        binding.includeBookCountTvBookNumber.setText(Html.fromHtml(bookInfo));
    }
}
