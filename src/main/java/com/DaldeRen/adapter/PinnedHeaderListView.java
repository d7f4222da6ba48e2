package com.DaldeRen.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a SectionedBaseAdapter that keeps the header of the section at the top of the list
 * pinned while its rows scroll under it; the next section's header pushes it out upwards. With
 * the nested OnItemClickListener, clicks are reported by section and position within the section,
 * and clicks on a header row (or on the pinned header) as section clicks.
 */
public class PinnedHeaderListView extends ListView {

    private SectionedBaseAdapter sectionedAdapter;
    private View pinnedHeader;
    private int pinnedSection = -1;
    private float pinnedOffset;
    private boolean headerTouched;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    /**
     * Adapter position of the first visible row, or -1 when it is a list header or footer view.
     */
    private int firstAdapterPosition() {
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (sectionedAdapter == null || position < 0 || position >= sectionedAdapter.getCount()) {
            return -1;
        }
        return position;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        pinnedSection = -1;
        int position = firstAdapterPosition();
        if (position < 0 || getChildCount() == 0) {
            return;
        }
        // A header row flush with the top is already where the pinned header would be.
        if (sectionedAdapter.isSectionHeader(position) && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(position);
        pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedHeader, this);
        measureHeader(pinnedHeader);
        int headerHeight = pinnedHeader.getMeasuredHeight();

        // The next section's header row pushes the pinned one up once it reaches it.
        pinnedOffset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int childPosition = position + i;
            if (childPosition >= sectionedAdapter.getCount()) {
                break;
            }
            if (sectionedAdapter.isSectionHeader(childPosition)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < headerHeight) {
                    pinnedOffset = top - headerHeight;
                }
                break;
            }
        }

        pinnedSection = section;
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
        canvas.clipRect(0, 0, pinnedHeader.getWidth(), headerHeight);
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }

    private void measureHeader(View header) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec;
        if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    private boolean isOnPinnedHeader(MotionEvent ev) {
        if (pinnedSection < 0 || pinnedHeader == null) {
            return false;
        }
        float y = ev.getY() - getPaddingTop() - pinnedOffset;
        return y >= 0 && y < pinnedHeader.getMeasuredHeight();
    }

    /**
     * A tap on the pinned header is a click on its section, not on the row under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                headerTouched = isEnabled() && isOnPinnedHeader(ev);
                if (headerTouched) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (headerTouched) {
                    headerTouched = false;
                    if (isOnPinnedHeader(ev)) {
                        OnItemClickListener listener = getOnItemClickListener() instanceof OnItemClickListener
                                ? (OnItemClickListener) getOnItemClickListener() : null;
                        if (listener != null) {
                            playSoundEffect(android.view.SoundEffectConstants.CLICK);
                            listener.onSectionClick(this, pinnedHeader, pinnedSection, 0);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (headerTouched) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (headerTouched) {
                    headerTouched = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Item click listener of a PinnedHeaderListView: a click on an item row comes as
     * onItemClick(section, position within the section), a click on a header row as
     * onSectionClick(section). List header and footer views are not reported.
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            SectionedBaseAdapter adapter = null;
            int position = rawPosition;
            ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
            if (listAdapter instanceof HeaderViewListAdapter) {
                position -= ((HeaderViewListAdapter) listAdapter).getHeadersCount();
                listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
            }
            if (listAdapter instanceof SectionedBaseAdapter) {
                adapter = (SectionedBaseAdapter) listAdapter;
            }
            if (adapter == null || position < 0 || position >= adapter.getCount()) {
                return;
            }
            int section = adapter.getSectionForPosition(position);
            if (adapter.isSectionHeader(position)) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, adapter.getPositionInSection(position), id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
