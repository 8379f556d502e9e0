/*
 * Binds a list of books to RecyclerView rows showing a cover, name, page count and last-page date,
 * and routes taps to a BookActionListener. When addButtonVisible is false, the last list element
 * is drawn as an add button, and tapping it calls onAddClick instead of onItemClick. Row taps,
 * long presses and the remove control first pass BookRevokeUtils.checkRevokeEnd. The remove
 * control then either triggers an upload, when D_Blotter holds rows, or builds a DialogBookEnd
 * whose callbacks forward to the listener. The row tap handlers call the listener without a null
 * check, so it must be set before rows are tapped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravovia.notepad.R;
import com.dravovia.notepad.entity.E_Book;
import com.dravovia.notepad.utils.DataUpload;
import com.dravovia.notepad.utils.PublicTools;
import com.dravovia.notepad.utils.sqlite.MoveEndBookHelper;
import com.dravovia.notepad.utils.sqlite.dao.D_Blotter;
import com.dravovia.notepad.view.MyBookFace;
import com.dravovia.notepad.view.MyToast;
import com.dravovia.notepad.view.book.BookRevokeUtils;
import com.dravovia.notepad.view.book.DialogBookEnd;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder>{
	public List<E_Book> books;
	public Context context;
	/**
	 * When false, the last element of books is shown as an add button instead of its own data.
	 */
	public boolean addButtonVisible;//为false时最后一项显示为添加按钮

	public interface BookActionListener {
		void onItemClick(int position);
		void onItemLongClick(int position);
		void onAddClick(int position);
		void refreshData();
	}


	public BookActionListener listener;
	
	public BookAdapter(Context context, List<E_Book> books) {
		this.books = books;
		this.context = context;
	}

	/**
	 * Ignores rapid repeat taps and books that fail the revoke check. When D_Blotter still has
	 * rows, it starts an immediate upload and shows a wait toast instead of building the dialog.
	 */
	private void showEndBookDialog(E_Book book, int position, View view){
		if(PublicTools.isDoubleClick()){
			return;
		}
		if(!BookRevokeUtils.INSTANCE.checkRevokeEnd(book.getId(), true)){
			return;
		}
		if(D_Blotter.selectAll().size()>0){
			DataUpload.atOnceUpload();
			MyToast.showToast("该账本数据正在上传中，请稍后再试。");
		}else{
			// Both callbacks forward to the listener only when one is set; refreshData also calls
			// MoveEndBookHelper.start(true) after the listener's refresh.
			new DialogBookEnd(book).setOnBookEndListener(new DialogBookEnd.OnBookEndListener() {
				@Override
				public void onClickBook() {
					if (listener != null) {
						listener.onItemClick(position);
					}
				}
				@Override
				public void refreshData() {
					if (listener != null) {
						listener.refreshData();
					}
					MoveEndBookHelper.start(true);
				}
			});
		}
	}

	@Override
	public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent, so explicit layout params are set below to make each row fill
		// the parent's width.
		View view=inflater.inflate(R.layout.ad_book,null,false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		return new BookViewHolder(view);
	}
	
	@Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
		E_Book book = books.get(position);
		// Add-button row: the book's fields are ignored and the remove control is hidden. Alpha is
		// reset to 1 because a recycled holder may still carry 0.6 from a book row.
		if (!addButtonVisible && position == books.size() - 1) {

			Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_add_book);
			holder.getBookFace().setImageBitmap(icon);
			holder.getBookFace().setTextSize(24);
			holder.getBookFace().setText("");
			holder.getTimeText().setText("");
			holder.getRemoveContainer().setVisibility(View.GONE);
			holder.itemView.setAlpha(1);
		} else {
			// Books that fail the revoke check are dimmed to 0.6 alpha.
			holder.itemView.setAlpha(BookRevokeUtils.INSTANCE.checkRevokeEnd(book.getId(), false)?1:0.6f);
			Bitmap icon;
			holder.getRemoveContainer().setVisibility(View.VISIBLE);
			int bookFace = PublicTools.getMipmap(context, book.getBookFace());
			// The cover image is replaced only when getMipmap returns a nonzero resource id.
			if(bookFace!=0){
				icon = BitmapFactory.decodeResource(context.getResources(), bookFace);
				holder.getBookFace().setImageBitmap(icon);
			}
			holder.getBookFace().setTextSize(24);
			holder.getBookFace().setText(PublicTools.notNull(book.getName()));
			String lastPageTime = book.getLastPageTime();
			String newTime="";
			// Keeps the text after the first '-' up to the last space, or the last 'T' if there is
			// no space. Example: yyyy-MM-dd HH:mm yields MM-dd, which is shown as MM月dd日.
			if(!PublicTools.isNull(lastPageTime)){
				int a = lastPageTime.lastIndexOf(" ");
				if (a<0){
					a = lastPageTime.lastIndexOf("T");
				}
				// A separator that is missing (-1) or at index 0 fails this test, so the whole
				// string is shown with its dashes replaced.
				if (a>0 && a< lastPageTime.length()){
					newTime =lastPageTime.substring( lastPageTime.indexOf("-")+1,a);
				}else{
					newTime = lastPageTime;
				}
			}
			newTime = newTime.replace("-","月");
			// Example: 12 pages with MM-dd gives "12页,MM月dd日"; an empty time gives "12页,日".
			holder.getTimeText().setText(book.getAllPageNumber() + "页,"+ newTime+"日");
		}
		// Handlers are rebound on every bind and capture this bind's book and position.
		holder.getRemoveContainer().setOnClickListener(view -> showEndBookDialog(book,position,view));

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 设置点击事件
				if(!BookRevokeUtils.INSTANCE.checkRevokeEnd(book.getId(), true)){
					return;
				}
				// Same add-button test as in binding: with addButtonVisible false, the last
				// position goes to onAddClick.
				if (addButtonVisible || position != books.size() - 1) {
					listener.onItemClick(position);
				} else {
					listener.onAddClick(position);
				}
			}
		});

		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(!BookRevokeUtils.INSTANCE.checkRevokeEnd(book.getId(), true)){
					// Returns true even when blocked, so the long press is consumed and no click
					// follows it.
					return true;
				}
				if (addButtonVisible || position != books.size() - 1) {
					// 设置长按事件
					listener.onItemLongClick(position);
				}
				return true;
			}
		});
    }

	@Override
	public int getItemCount() {
		return books.size();
	}





	public class BookViewHolder extends RecyclerView.ViewHolder {
		public TextView timeText;// 时间的文本
		public MyBookFace bookFace;// 封面
		public FrameLayout removeContainer;

		public BookViewHolder(View itemView) {
			super(itemView);
			timeText = itemView.findViewById(R.id.ad_book_tv_time);// 时间的文本
			bookFace = itemView.findViewById(R.id.ad_book_img_bookFace);
			removeContainer = itemView.findViewById(R.id.ad_book_remove_container);
		}

		MyBookFace getBookFace(){
			return bookFace;
		}
		TextView getTimeText(){
			return timeText;
		}

		FrameLayout getRemoveContainer() {
			return removeContainer;
		}
	}

	public void setAddButtonVisible(boolean visible){
		this.addButtonVisible=visible;
	}

	public void setListener(BookActionListener listener) {
		this.listener = listener;
	}
}
