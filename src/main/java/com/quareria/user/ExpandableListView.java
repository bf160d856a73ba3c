/*
 * Swaps the height spec in onMeasure: setExpanded stores the flag and requests layout, so the next
 * measure pass uses an unbounded AT_MOST spec in place of the parent's.
 */
package com.quareria.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that, once expanded, measures tall enough for all its rows, so that it can sit in a
 * ScrollView.
 */
public class ExpandableListView extends ListView {
	
	private boolean expanded = false;
	
	public ExpandableListView(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
	}
	
	public void setExpanded(boolean _expanded) {
		expanded = _expanded;
		requestLayout();
	}
	
	@Override
	protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
		if (expanded) {
			// The size fits MeasureSpec's 30 size bits, and under AT_MOST a ListView sums every
			// row's height.
			super.onMeasure(_widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
		else {
			super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);
		}
	}
}
