/*
 * Shows the saved verses of one edited level in a RecyclerView and lets the user open, delete and
 * reorder them. refreshData loads rows from EditedDataManager's cursor without notifying the view,
 * so notiDataChanged redraws afterwards. A row click opens the content popup with the row
 * position, the level and the id list, and a delete click passes the id to countItem and drops the
 * row. Dragging starts from the handle through ItemDragListener, each step arrives in onMoved, and
 * onMoveEnded saves the order.
 */
package lib.bible.editedlist;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.bible.AppManager;
import lib.bible.R;
import lib.bible.data.BookItem;
import lib.bible.data.user.EditedDataManager;
import lib.bible.data.user.EditedItems;

/**
 * Rows are stored as ids in display order in mList, with each id's BookItem in mData. Deleting
 * changes mList; dragging changes mList and, when the drag ends, the stored order.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder>
		implements ItemTouchHelperCallback.ItemMoveListener {
	protected Activity mActivity;

	protected List<Integer> mList = new ArrayList<>();
	protected Map<Integer, BookItem> mData = new HashMap<Integer, BookItem>();

	/**
	 * May be null until setDragListener is called, and while it is null, touching the handle
	 * starts no drag.
	 */
	protected ItemDragListener mItemDragListener;

	/**
	 * Overwritten on every bind, so it holds only the latest bound holder; the click handlers use
	 * the holder parameter instead.
	 */
	protected ViewHolder mHolder;
	protected boolean mIsEditMode = false;
	/**
	 * Read once in the constructor and then used to save the order, to count deleted items and as
	 * a popup argument.
	 */
	protected int mLevel;

	public interface ItemDragListener {
		void onStartDrag(RecyclerView.ViewHolder vh);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public LinearLayout itemLayout;
		public ImageButton deleteButton;
		public TextView bookInfoText;
		public TextView itemText;
		public ImageView moveHandle;
		public View underline;

		private void init_view(View v) {
			itemLayout = (LinearLayout) v.findViewById(R.id.layout_item);
			deleteButton = (ImageButton) v.findViewById(R.id.button_delete);
			bookInfoText = (TextView) v.findViewById(R.id.text_book_info);
			itemText = (TextView) v.findViewById(R.id.text_item);
			moveHandle = (ImageView) v.findViewById(R.id.image_item_move);
			underline = (View) v.findViewById(R.id.underline);
		}

		/**
		 * 터치 리스너를 생성한다
		 */
		public final void setDragTouchListener() {
			moveHandle.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Only ACTION_DOWN starts the drag, but returning true consumes every touch
					// event on the handle.
					if (null != mItemDragListener  && event.getAction() == MotionEvent.ACTION_DOWN) {
						mItemDragListener.onStartDrag(ViewHolder.this);
					}

					return true;
				}
			});
		}

		public ViewHolder(View v) {
			super(v);
			init_view(v);
		}

		public static void initDragHandle(ViewHolder holder) {
			holder.setDragTouchListener();
		}

		public void applyTheme() {
		}
	}

	/**
	 * Removes the id at position from the display order, and notifyItemRangeChanged then rebinds
	 * the rows from position onward.
	 */
	public void removeAt(int position) {
		mList.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(position, mList.size());
	}	
	
	@Override
	public int getItemCount() {
		return mList.size();
	}
	
	public FavoriteAdapter(Activity a) {
		mActivity = a;
		mLevel = EditedItems.Level.Companion.getCurrentLevel();
	}

	public void notiDataChanged() {
		notifyDataSetChanged();
	}
	
	/**
	 * Refills mList in cursor order and stores each row's BookItem in mData under its id,
	 * replacing any entry with that id. It sets edit mode but sends no change notification.
	 */
	public void refreshData(boolean editmode) {
		mList.clear();
		
		mIsEditMode = editmode;
		Cursor cs = EditedDataManager.INSTANCE.queryCurrentLevel();
		
		while (cs.moveToNext()) {
			int id = cs.getInt(cs.getColumnIndex(EditedItems.EditedColumns.Companion.getId()));
			mList.add(id);
			
			BookItem item = new BookItem(
					-1,
					cs.getString(cs.getColumnIndex(EditedItems.EditedColumns.Companion.getBookTitle())),
					cs.getInt(cs.getColumnIndex(EditedItems.EditedColumns.Companion.getChapter())),
					cs.getInt(cs.getColumnIndex(EditedItems.EditedColumns.Companion.getVerse())),
					cs.getString(cs.getColumnIndex(EditedItems.EditedColumns.Companion.getContent())),
					-1,
					null);
			mData.put(id, item);
		}
		cs.close();
			
	}

    @Override
    public void onMoved(int from, int to) {
		if(from == to) return;
		// remove(int) removes by index, not by value, which matters with a List of Integer. With
		// [A, B, C, D], a move from 0 to 2 removes A to give [B, C, D], then inserts it at 2 for
		// [B, C, A, D], which matches notifyItemMoved(0, 2).
		int movedValue = mList.remove(from);
		mList.add(to, movedValue);

    	notifyItemMoved(from, to);
    }

	@Override
	public void onMoveEnded() {
		// The list is read back in update_at order, so the dragged order is stored there
		EditedDataManager.INSTANCE.saveOrder(mLevel, mList);
	}

	public void setDragListener(ItemDragListener drag) {
		this.mItemDragListener = drag;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		// - get element from your dataset at this position
		// - replace the contents of the view with that element
		mHolder = holder;

		holder.applyTheme();
		ViewHolder.initDragHandle(mHolder);

		// The position picks an id from mList, and that id picks the BookItem from mData.
		final int idx = mList.get(position);
		BookItem item = mData.get(idx);
		
		mHolder.bookInfoText.setText(item.getTitle()+" "+item.getChapter()+":"+item.getVerse());
		mHolder.itemText.setText(item.getContents());

		if (mIsEditMode) {
			mHolder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			mHolder.deleteButton.setVisibility(View.GONE);
		}

		mHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				// The position is read at click time, not at bind time, so moves and deletions
				// made after binding are reflected.
				args.putInt("idx", holder.getBindingAdapterPosition());
				args.putInt("edit_level", mLevel);
				args.putSerializable("list", (Serializable) mList);
				AppManager.INSTANCE.openContentPopup(args);
			}
		});

		mHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is read before removeAt, because the removal shifts the later ids down by
				// one.
				int v_idx = mList.get(holder.getBindingAdapterPosition());

				EditedDataManager.INSTANCE.countItem(mLevel, v_idx);
				removeAt(holder.getBindingAdapterPosition());

			}
		});
	}

	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
										 int viewType) {
		// create a new view
		View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edited_list, parent, false);
		ViewHolder pairHolder = new ViewHolder(convertView);
		return pairHolder;
	}
}
