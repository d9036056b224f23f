/*
 * Wraps the caller's adapter in an inner adapter that puts the registered header views before its
 * rows, and one footer row after them while loading more is enabled. Every position the list asks
 * about is tested against the header count and the footer slot. Any other position is shifted down
 * by the header count before it reaches the caller's adapter. An observer on the caller's adapter
 * forwards its change notices to the wrapper, and a grid layout manager gets a span lookup that
 * gives headers and footer the full row.
 */
package com.obmeren.base.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views above the adapter's items and, when loading more is enabled, a
 * LoadingMoreFooter below them. The adapter's change notifications are passed on with the same
 * positions, so callers that move or change rows give positions that count the headers.
 * Pull-to-refresh has no header view in this tree: setPullRefreshEnabled only records the choice.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * The caller's adapter must not use view type 10000, or any type from 10001 up to 10000 plus
     * the header count, or its rows would be taken for the footer or a header.
     */
    private static final int TYPE_FOOTER = 10000;
    private static final int TYPE_HEADER_BASE = 10001;

    /**
     * Header order here is display order; a header's index is also the offset of its view type
     * from TYPE_HEADER_BASE.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private LoadingMoreFooter mFootView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private WrapAdapter mWrapAdapter;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built once here and reused as the only footer view for every adapter; it starts GONE.
        mFootView = new LoadingMoreFooter(context);
        mFootView.setVisibility(GONE);
    }

    public void addHeaderView(View view) {
        // Adding a header shifts every row down by one, so the whole wrapped list is refreshed.
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning loading more off sets the footer to its complete state. The refresh below
        // matters because the flag changes getItemCount and the footer slot.
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With no more data the footer shows the "no more" text; otherwise it hides.
     */
    public void setNoMore(boolean noMore) {
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // The old adapter is unhooked first, so its later changes no longer reach a wrapper
            // that is no longer shown.
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // Registered after the wrapper is set, so forwarded notices find mWrapAdapter already
        // assigned.
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Headers and the footer take a whole row of a grid.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The lookup in place before this call is kept and asked only about the caller's rows,
            // with the header offset taken off.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mWrapAdapter == null) {
                        return 1;
                    }
                    if (mWrapAdapter.isHeader(position) || mWrapAdapter.isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    // For example, with two headers, list position 5 asks the earlier lookup about
                    // item 3.
                    return inner.getSpanSize(position - mHeaderViews.size());
                }
            });
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        boolean isHeader(int position) {
            return position < mHeaderViews.size();
        }

        boolean isFooter(int position) {
            // The footer is the last position only while loading more is enabled; otherwise no
            // position is a footer.
            return loadingMoreEnabled && position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            // Example: two headers, five items and loading more enabled give 8 rows, with headers
            // at 0 and 1, items at 2 to 6 and the footer at 7.
            return mHeaderViews.size() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                // Each header gets its own type, so header 1 is type 10002, and onCreateViewHolder
                // finds its view by subtracting the base.
                return TYPE_HEADER_BASE + position;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public long getItemId(int position) {
            if (isHeader(position) || isFooter(position)) {
                return NO_ID;
            }
            return adapter.getItemId(position - mHeaderViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                View header = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
                // A header inflated without a parent spans the list's width.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new SimpleViewHolder(header);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isHeader(position) || isFooter(position)) {
                // Header and footer views are set up by their owners, so nothing is bound for
                // those rows.
                return;
            }
            adapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isHeader(position) || isFooter(position)) {
                return;
            }
            adapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Header and footer holders belong to this class, so only the caller's holders are
            // passed back to the caller's adapter.
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
