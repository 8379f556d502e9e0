/*
 * Grid layout manager that gives every header and footer position of the given HeaderFooterAdapter
 * the full span count. It converts other positions to item indexes before asking getItemSpanSize,
 * which returns 1 here.
 */
package com.dravovia.notepad.adapter.hander;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.HeaderFooterAdapter;

// NOTE: HeaderViewGridLayoutManager does not work with SpanSizeLookup.
public class HeaderViewGridLayoutManager extends GridLayoutManager {
    public HeaderFooterAdapter adapter;

    public HeaderViewGridLayoutManager(Context context, int spanCount, HeaderFooterAdapter adapter) {
        super(context, spanCount);
        this.adapter = adapter;
        this.setupSpanSizeLookup();
    }

    public final void setupSpanSizeLookup() {
        // Calls super directly because the overridden setSpanSizeLookup ignores its argument, so
        // this lookup cannot be replaced later. Example: with 2 headers and 3 spans, position 5
        // gives item index 3 and span 1, while a header gets 3.
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (HeaderViewGridLayoutManager.this.adapter != null) {
                    if (HeaderViewGridLayoutManager.this.adapter.isFooter(position) || HeaderViewGridLayoutManager.this.adapter.isHeader(position)) {
                        return HeaderViewGridLayoutManager.this.getSpanCount();
                    }
                    final int itemPosition = position - HeaderViewGridLayoutManager.this.adapter.getHeadersCount();
                    return HeaderViewGridLayoutManager.this.getItemSpanSize(itemPosition);
                }
                // Without an adapter, each position takes one span.
                return 1;
            }
        });
    }

    public int getItemSpanSize(int position) {
        return 1;
    }

    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {

    }
}
