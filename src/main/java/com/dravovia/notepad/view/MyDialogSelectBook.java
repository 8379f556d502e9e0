/*
 * Shows a grid dialog that cannot be cancelled and returns the chosen book through
 * OnSelectListener. When showAllEndBook is set, the list comes from
 * D_Book.queryOtherBookAndLastPage for bookId. Otherwise it comes from D_Book.selectAll with the
 * user's write pattern, and an empty E_Book is appended as an add-book tile that opens
 * DialogBookNew and reloads the list when that dialog reports back. selectIndex follows the tapped
 * book, and confirm passes list_book.get(selectIndex) to the listener.
 */
package com.dravovia.notepad.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.base.WrapContentGridLayoutManager;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.BaseObserver;
import com.dravovia.notepad.utils.sqlite.dao.D_Book;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.SpacingDecoration;

/**
 * 账本选择
 */
public class MyDialogSelectBook {

    private Activity context;
    private Dialog alertDialog;
    private OnSelectListener onSelectListener;
    private BaseRecyclerAdapter ad_book;
    private List<E_Book> list_book;
    /**
     * Index in list_book of the chosen tile. It starts at 0 because each load marks the first
     * entry.
     */
    private int selectIndex=0;//当前选中账本
    /**
     * Chooses the data source, and also whether the last tile counts as the add-book tile.
     */
    private final boolean showAllEndBook;//是否显示所有已经结账的账本
    /**
     * Used only when showAllEndBook is set.
     */
    private long bookId;


    /**
     * Same as (false, 0): the normal book list with the add tile.
     */
    public MyDialogSelectBook(){
        this(false,0);
    }

    private void getBookData(){
       if(showAllEndBook){
           // There is no add tile in this mode; the first book returned is marked.
           D_Book.queryOtherBookAndLastPage(bookId).subscribe(new BaseObserver<List<E_Book>>() {
               @Override
               public void onNext(@NonNull List<E_Book> o) {
                   super.onNext(o);
                   // Clearing first lets a repeat load replace the list rather than grow it.
                   list_book.clear();
                   list_book.addAll(o);
                   if (list_book.size() > 0) {
                       list_book.get(0).setIsChecked(1);
                   }
                   ad_book.notifyDataSetChanged();
               }
           });
       }else {
           D_Book.selectAll(null,
                   AppState.getUserData().getWritePattern(), 0, new BaseObserver<List<E_Book>>() {
                       @Override
                       public void onNext(@NonNull List<E_Book> o) {
                           super.onNext(o);
                           list_book.clear();
                           list_book.addAll(o);
                           // The empty E_Book goes last and is drawn and handled as the add tile.
                           // Because it is always appended, the size check below always passes in
                           // this mode. With no books, the add tile is at index 0 and is the one
                           // marked.
                           list_book.add(new E_Book());
                           // Reset to match the first entry marked below.
                           selectIndex = 0;
                           if (list_book.size() > 0) {
                               list_book.get(0).setIsChecked(1);
                           }
                           ad_book.notifyDataSetChanged();
                       }
                   });
       }
    }

    /**
     * 初始化账本列表
     */
    private void initRecycler(RecyclerView recyclerView) {
        list_book = new ArrayList<>();
        ad_book = new BaseRecyclerAdapter<E_Book>(context, list_book, R.layout.ad_book_select) {
            @Override
            public void convert(CommonViewHolder holder, E_Book book, int position) {
                MyBookFace img = (MyBookFace) holder.getView(R.id.ad_book_select_img_bookFace);
                ConstraintLayout ll_main = (ConstraintLayout) holder.getView(R.id.ad_book_select_ll_main);
                // In normal mode the last position is the add tile. It gets the add icon and empty
                // text, and its checked flag is not used for drawing.
                if(showAllEndBook||position !=list_book.size()-1 ){
                    if (book.getIsChecked() == 1)
                        ll_main.setBackground(context.getResources().getDrawable(R.mipmap.bg_book_shade));
                    else
                        ll_main.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_null));

                    int layout = PublicTools.getMipmap(context, book.getBookFace());
                    // A zero result from PublicTools.getMipmap skips setting the face background.
                    if (layout != 0) {
                        img.setBackground(context.getResources().getDrawable(layout));
                    }
                    img.setText(PublicTools.notNull(book.getName()));

                }
                else{
                    img.setBackground(context.getResources().getDrawable(R.mipmap.ic_add_book));
                    img.setText("");
                }
            }
        };
        // Three tiles per row.
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(10));
        recyclerView.setAdapter(ad_book);
        ad_book.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a book marks only that book and records selectIndex. Tapping the add
                // tile instead opens DialogBookNew, whose onSelect calls getBookData to rebuild
                // the list.
                if (showAllEndBook||position != list_book.size() - 1) {
                    for (int i = 0; i < list_book.size(); i++) {
                        if (position == i) {
                            list_book.get(i).setIsChecked(1);
                        } else {
                            list_book.get(i).setIsChecked(0);
                        }
                    }
                    ad_book.notifyDataSetChanged();
                    selectIndex = position;
                } else {
                    DialogBookNew dialogBookNew = new DialogBookNew(null);
                    dialogBookNew.setOnSelectListener(new DialogBookNew.OnSelectListener() {
                        @Override
                        public void onSelect() {
                            getBookData();
                        }
                    });
                }
            }
        });

        getBookData();
    }

    public interface OnSelectListener {
        void onSelect(boolean sure, E_Book eBook);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * @param showAllEndBook 是否显示已经结束账本
     */
    public MyDialogSelectBook(boolean showAllEndBook,long book_id) {
        this.showAllEndBook = showAllEndBook;
        this.bookId=book_id;
        // The Activity is looked up here. When it is null the dialog is not built and the buttons
        // are never wired.
        context = PublicTools.getActivity();
        if (context != null) {
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setCancelable(false);
            alertDialog.show();
            //设置dialog背景透明，将其父布局限制的大小全部显示
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_select_book);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = AppState.getScreenWidth() * 70 / 100;
            // 70% of screen width and 50% of screen height. For example, a 1080×1920 screen gives
            // 756×960.
            params.height = AppState.getScreenHeight() * 50 / 100;
            Log.d("ssss", "MyDialogCreateBook: " + params.width);
            alertDialog.getWindow().setAttributes(params);

            RecyclerView recyclerView = window.findViewById(R.id.dialog_select_book_recycler);
            initRecycler(recyclerView);

            window.findViewById(R.id.dialog_select_book_btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty list the dialog closes without calling the listener.
                    if (list_book.size() == 0){
                        alertDialog.dismiss();
                        return;
                    }
                    long id = list_book.get(selectIndex).getId();
                    // An id of 0 shows a prompt and keeps the dialog open.
                    if (id == 0) {
                        MyToast.showToast("请选择账本", Toast.LENGTH_SHORT);
                        return;
                    }

                    onSelectListener.onSelect(true, list_book.get(selectIndex));

                    alertDialog.dismiss();
                }
            });
            window.findViewById(R.id.dialog_select_book_btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reports false with a null book before closing.
                    onSelectListener.onSelect(false, null);

                    alertDialog.dismiss();
                }
            });
        }
    }
}
