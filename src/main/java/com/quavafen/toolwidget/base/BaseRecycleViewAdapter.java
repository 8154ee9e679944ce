/*
 * Generic RecyclerView adapter over a list called data. data stays null until replaceData or
 * setDataWithRangeChange supplies one, and until then every mutator does nothing and the count is
 * 0. Most mutators change the list, call the onDataChanged hook, and then send the narrowest
 * matching notify call so RecyclerView can animate. Subclasses provide view holder creation,
 * binding and item ids, and may override getViewTypeAt.
 */
package com.quavafen.toolwidget.base;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View.OnClickListener itemClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    private View.OnLongClickListener itemLongClickListener=new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };

    /**
     * 内部持有的数据List
     */
    protected List<T> data;

    public BaseRecycleViewAdapter() {
    }


    public void addAllItems(List<T> items) {
        // Ignores null or empty input and the adapter's own list. With 3 held items and 2 added,
        // the call notifies a range insert at 3 with count 2.
        if (items != null && data != null && items.size() > 0 && items != data) {
            int oldSize = data.size();
            data.addAll(items);
            onDataChanged(data);
            this.notifyItemRangeInserted(oldSize, items.size());
        }
    }

    public void appendItem(T item) {
        if (item != null && data != null) {
            int oldSize = data.size();
            data.add(item);
            onDataChanged(data);
            this.notifyItemInserted(oldSize);
        }
    }

    public void clearData() {
        if (data != null) {
            data.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }
    @Override
    public long getItemId(int position) {
        return getItemIdAt(position);
    }


    public List<T> getData() {
        // When no list is held, this returns an immutable empty list, so callers must not add to
        // it.
        return data == null ? Collections.<T>emptyList() : data;
    }

    public int getDataSize() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewTypeAt(position);
    }

    public void insert(T item, int index) {
        // index must be below the current size, so inserting at the end position is ignored;
        // appendItem covers that case.
        if (item != null && data != null && index >= 0 && index < getDataSize()) {
            data.add(index, item);
            onDataChanged(data);
            this.notifyItemInserted(index);
        }

    }

    public void onDataChanged(List<T> data) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A NameNotFoundException thrown by bindItem is only logged, so that row keeps whatever
        // the holder showed before.
        try {
            this.bindItem(holder, position);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void prependItem(T item) {
        if (item != null && data != null) {
            data.add(0, item);
            onDataChanged(data);
            notifyItemInserted(0);
        }
    }

    public void prependAllItems(List<T> items) {
        // For held [a,b] and items [x,y], the list becomes [x,y,a,b] and positions 0 to 1 are
        // reported as inserted.
        if (items != null && data != null && items.size() > 0 && items != data) {
            data.addAll(0, items);
            onDataChanged(data);
            notifyItemRangeInserted(0, items.size());
        }
    }

    public void removeAt(int position) {
        if (data != null && position >= 0 && position < this.getDataSize()) {
            data.remove(position);
            onDataChanged(data);
            notifyItemRemoved(position);
        }
    }

    public void removeItem(T item) {
        // remove(item) drops the first equal element, which is the same position indexOf reported,
        // so the notified index matches the removed row.
        if (item != null && data != null && data.contains(item)) {
            int index = data.indexOf(item);
            data.remove(item);
            if (index != -1) {
                onDataChanged(data);
                this.notifyItemRemoved(index);
            }
        }
    }

    public void removeRange(int startPosition, int count) {
        if (data != null && startPosition >= 0 && startPosition < this.getDataSize()) {
            List<T> removedData = new ArrayList<>();
            // count is clipped at the list end: with size 5, start 3 and count 10, positions 3 and
            // 4 are removed and the range (3, 2) is notified. A count of zero or less removes
            // nothing.
            for (int pos = startPosition; pos < startPosition + count && pos < data.size(); pos++) {
                removedData.add(data.get(pos));
            }

            // Removed by position: an equal item outside the range stays.
            data.subList(startPosition, startPosition + removedData.size()).clear();
            onDataChanged(data);
            this.notifyItemRangeRemoved(startPosition, removedData.size());
        }
    }

    /**
     * 如果data全部是新数据，最简单的方式使用此方法即可，该方法会重新绘制所有数据项，没有动画效果
     *
     * @param data 需要展示的新数据
     */
    public void replaceData(@NonNull List<T> data) {
        // Unlike the incremental mutators, this does not call onDataChanged. The same is true of
        // clearData and update(T).
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * 如果需要更新某个位置的数据，仅可用此方法
     *
     * @param position
     * @param data
     */
    public void update(int position, T data) {
        if (this.data != null && position >= 0 && position < this.data.size() && data != null) {
            this.data.set(position, data);
            onDataChanged(this.data);
            this.notifyItemChanged(position);
        }

    }

    /**
     * 如果需要更新某个位置的数据，仅可用此方法
     *
     * @param item
     */
    public void update(T item) {
        if (item != null && data != null) {
            // Matches by equals, so an equal but newer instance replaces the stored one in place.
            int index = data.indexOf(item);
            if (index != -1) {
                data.set(index, item);
                this.notifyItemChanged(index);
            }
        }

    }

    public void setDataWithRangeChange(@NonNull List<T> data) {
        this.data = data;
        notifyDataSetChanged();
        this.notifyItemRangeChanged(0, data.size());
    }

    /**
     * 绑定某个项的内容
     *
     * @param holder
     * @param position
     */
    protected abstract void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) throws PackageManager.NameNotFoundException;

    /**
     * Default single view type 0 for every position. Override it together with
     * createItemViewHolder to support several row kinds.
     */
    protected int getViewTypeAt(int position){return 0;}

    /**
     * 创建新的布局
     *
     * @param parent
     * @param type
     * @return
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int type);

    /**
     * Feeds getItemId for each adapter position.
     */
    public abstract long getItemIdAt(int position);
}
