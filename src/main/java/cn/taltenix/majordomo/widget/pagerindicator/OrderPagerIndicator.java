/*
 * Acts as the pager's page-change listener: it marks the tab in onPageSelected and forwards all
 * three callbacks to the caller's listener. That listener must therefore be given to this view,
 * not to the pager. mSelectedIndex keeps the marked tab for when no pager is set.
 */
package cn.taltenix.majordomo.widget.pagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltenix.majordomobiz.R;

/**
 * Four order tabs in a row (layout order_pager_indicator), each an image above a text. Tapping a
 * tab turns the pager; a page change marks its tab as selected and is passed on to the listener
 * given to setOnPageChangeListener.
 */
public class OrderPagerIndicator extends LinearLayout implements PagerIndicator {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mSelectedIndex;

	public OrderPagerIndicator(Context context) {
		super(context);
		init(context);
	}

	public OrderPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		// The tabs are taken to be this view's direct children after inflating, with child i
		// standing for page i.
		LayoutInflater.from(context).inflate(R.layout.order_pager_indicator, this, true);
		// State sets are matched in order and the empty set matches any state, so it must stay
		// last or the selected color would never apply.
		ColorStateList textColors = new ColorStateList(
				new int[][] { { android.R.attr.state_selected }, {} },
				new int[] { Color.parseColor("#029cda"),
						getResources().getColor(R.color.text_color_dark_gray) });
		for (int i = 0; i < getChildCount(); i++) {
			final int index = i;
			View tab = getChildAt(i);
			setTextColors(tab, textColors);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Moves the pager too; when the page changes, onPageSelected marks the same
					// tab again.
					setCurrentItem(index);
				}
			});
		}
		markTab(0);
	}

	private void setTextColors(View view, ColorStateList colors) {
		// Walks the whole tab subtree, so every TextView in a tab gets the colors whatever its
		// depth.
		if (view instanceof TextView) {
			((TextView) view).setTextColor(colors);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setTextColors(group.getChildAt(i), colors);
			}
		}
	}

	private void markTab(int index) {
		mSelectedIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			// setSelected on a tab reaches its image and text too.
			getChildAt(i).setSelected(i == index);
		}
	}

	@Override
	public void setViewPager(ViewPager pager) {
		if (mViewPager == pager) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.setOnPageChangeListener(null);
		}
		mViewPager = pager;
		// pager must not be null; this replaces any listener already set on it.
		pager.setOnPageChangeListener(this);
		markTab(pager.getCurrentItem());
	}

	@Override
	public void setViewPager(ViewPager pager, int initialPosition) {
		setViewPager(pager);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(item);
		}
		markTab(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// Only re-marks the tab, from the pager's current page or, without a pager, from the last
		// marked index.
		markTab(mViewPager != null ? mViewPager.getCurrentItem() : mSelectedIndex);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The tab is marked before the caller's listener runs, so that listener sees the new
		// selection.
		markTab(position);
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
