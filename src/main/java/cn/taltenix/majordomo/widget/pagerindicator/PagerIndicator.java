/*
 * Contract for a ViewPager indicator: binding to a pager with an optional start page, selecting a
 * page, chaining a page-change listener and refreshing.
 */
package cn.taltenix.majordomo.widget.pagerindicator;

import android.support.v4.view.ViewPager;

public interface PagerIndicator extends ViewPager.OnPageChangeListener{
	public void setViewPager(ViewPager pager);
	public void setViewPager(ViewPager pager, int initialPosition);
	public void setCurrentItem(int item);
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	public void notifyDataSetChanged();

}
