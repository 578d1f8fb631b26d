/*
 * Pull state is tracked in onTouchEvent from raw Y deltas divided by OFFSET_RADIO. At the top of
 * the list, the header container's height follows the pull; at the bottom, mPullUpDistance counts
 * it. On lift, a pull past mHeaderHeight starts a refresh or a load. mPullRefreshing and
 * mPullLoading then stay set, blocking further pulls of that kind, until the caller calls
 * stopRefresh or stopLoadMore.
 */
package cn.taltenix.majordomo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.taltenix.majordomobiz.R;

/**
 * A ListView with pull-down refresh and pull-up (or tap) load more. It adds one header of its
 * own in the constructor, so callers see getHeaderViewsCount() > 0, and one footer that shows
 * only while pull-load is enabled.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	// The pull distance is divided by this, so the header follows the finger at a lag.
	private static final float OFFSET_RADIO = 1.8f;
	private static final String HINT_LOADING = "正在加载...";

	private IXListViewListener mListener;
	/**
	 * -1 means no touch is tracked; a MOVE that finds -1 starts from its own position with a delta
	 * of 0.
	 */
	private float mLastY = -1;

	// Header: mHeaderView holds mHeaderContainer, whose height is the visible pull height, and
	// mHeaderViewContent sits at its bottom.
	private LinearLayout mHeaderContainer;
	public View mHeaderViewContent;
	private TextView mHeaderHintView;
	private ProgressBar mHeaderProgress;
	/**
	 * 60 dp in pixels, e.g. 120 at density 2: the header's height while refreshing and the scaled
	 * pull needed at either end to trigger.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;
	private String mHeaderHintNormal;
	private String mHeaderHintReady;

	// Footer: a hint TextView inside a wrapper, so hiding the TextView leaves a row of height 0.
	private TextView mFooterHintView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	/**
	 * Scaled pull-up distance in pixels; it only picks the footer hint and decides the load, and
	 * the footer itself never moves.
	 */
	private float mPullUpDistance;
	private String mFooterHintNormal;
	private String mFooterHintReady;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		mHeaderHeight = (int) (60 * density);
		int hintColor = getResources().getColor(R.color.text_color_dark_gray);
		mHeaderHintNormal = context.getString(R.string.xlistview_header_hint_normal);
		mHeaderHintReady = context.getString(R.string.xlistview_header_hint_ready);
		mFooterHintNormal = context.getString(R.string.xlistview_footer_hint_normal);
		mFooterHintReady = context.getString(R.string.xlistview_footer_hint_ready);

		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		content.addView(mHeaderProgress);
		mHeaderHintView = new TextView(context);
		mHeaderHintView.setTextColor(hintColor);
		mHeaderHintView.setPadding((int) (8 * density), 0, 0, 0);
		mHeaderHintView.setText(mHeaderHintNormal);
		content.addView(mHeaderHintView);
		mHeaderViewContent = content;

		mHeaderContainer = new LinearLayout(context);
		mHeaderContainer.setGravity(Gravity.BOTTOM);
		// The content keeps the full mHeaderHeight while its container grows from 0; bottom
		// gravity pins it, so a partial pull shows its lower part first.
		mHeaderContainer.addView(content, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
		LinearLayout headerView = new LinearLayout(context);
		// Height 0 hides the header until pulled; getVisibleHeight and setVisibleHeight read and
		// write this very value.
		headerView.addView(mHeaderContainer, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Not selectable, but it still counts as a header, so positions passed to item click
		// callbacks are offset by one.
		addHeaderView(headerView, null, false);

		mFooterHintView = new TextView(context);
		mFooterHintView.setGravity(Gravity.CENTER);
		mFooterHintView.setTextColor(hintColor);
		mFooterHintView.setText(mFooterHintNormal);
		mFooterHintView.setVisibility(View.GONE);
		mFooterHintView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		LinearLayout footerView = new LinearLayout(context);
		footerView.addView(mFooterHintView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
		addFooterView(footerView, null, false);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE keeps the content's space; the header is collapsed only when no refresh is
		// running, so a running one stays shown until stopRefresh.
		mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
		if (!enable && !mPullRefreshing) {
			setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Enabling or disabling drops any running load, so a later stopLoadMore finds nothing to
		// stop.
		mPullLoading = false;
		mFooterHintView.setText(mFooterHintNormal);
		mFooterHintView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setHeaderHintNormal(String hint) {
		mHeaderHintNormal = hint;
		// The shown hint changes only when the header matches: not refreshing, and pulled no
		// further than the threshold for normal or past it for ready.
		if (!mPullRefreshing && getVisibleHeight() <= mHeaderHeight) {
			mHeaderHintView.setText(hint);
		}
	}

	public void setHeaderHintReady(String hint) {
		mHeaderHintReady = hint;
		if (!mPullRefreshing && getVisibleHeight() > mHeaderHeight) {
			mHeaderHintView.setText(hint);
		}
	}

	public void setFooterHintNormal(String hint) {
		mFooterHintNormal = hint;
		if (!mPullLoading) {
			mFooterHintView.setText(hint);
		}
	}

	public void setFooterHintReady(String hint) {
		// Only stored; it shows on the next pull-up past the threshold.
		mFooterHintReady = hint;
	}

	/**
	 * Starts a refresh as if the header had been pulled: the header shows its loading state and
	 * the listener's onRefresh is called. Does nothing while a refresh is running.
	 */
	public void startPullLoading() {
		if (mPullRefreshing) {
			return;
		}
		// Scrolls to the top so the opened header is in view.
		setSelection(0);
		startRefresh();
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderProgress.setVisibility(View.GONE);
			mHeaderHintView.setText(mHeaderHintNormal);
			setVisibleHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHintView.setText(mFooterHintNormal);
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderProgress.setVisibility(View.VISIBLE);
		mHeaderHintView.setText(HINT_LOADING);
		setVisibleHeight(mHeaderHeight);
		if (mListener != null) {
			mListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHintView.setText(HINT_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	private int getVisibleHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
		// Clamped at 0: at height 10, a delta of -36 gives 10 - 20 = -10, stored as 0.
		lp.height = Math.max(0, height);
		mHeaderContainer.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPullUpDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			// The delta is from the previous event, not from the DOWN, so the distance builds up
			// move by move.
			mLastY = ev.getRawY();
			// Needs the first row on screen and either an opened header or a downward move, so
			// pushing up closes an opened header before the list scrolls.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getVisibleHeight() > 0 || deltaY > 0)) {
				// Pulling the header down (or pushing it back up).
				setVisibleHeight(getVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				// At density 2 the header passes 120 px after 216 px of finger travel, and the
				// ready hint then replaces the normal one.
				mHeaderHintView.setText(getVisibleHeight() > mHeaderHeight ? mHeaderHintReady
						: mHeaderHintNormal);
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (mPullUpDistance > 0 || deltaY < 0)) {
				// Pulling up at the bottom of the list.
				mPullUpDistance = Math.max(0, mPullUpDistance - deltaY / OFFSET_RADIO);
				// An upward move of 90 px adds 50; the ready hint appears once the total passes
				// mHeaderHeight.
				mFooterHintView.setText(mPullUpDistance > mHeaderHeight ? mFooterHintReady
						: mFooterHintNormal);
			}
			break;
		case MotionEvent.ACTION_UP:
			mLastY = -1;
			if (!mPullRefreshing) {
				// The header must be strictly taller than mHeaderHeight; anything less closes it
				// without refreshing.
				if (mEnablePullRefresh && getVisibleHeight() > mHeaderHeight) {
					startRefresh();
				} else {
					setVisibleHeight(0);
					mHeaderHintView.setText(mHeaderHintNormal);
				}
			}
			if (!mPullLoading) {
				if (mEnablePullLoad && mPullUpDistance > mHeaderHeight) {
					startLoadMore();
				} else {
					mFooterHintView.setText(mFooterHintNormal);
				}
			}
			mPullUpDistance = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			// Put the header and footer back without loading.
			mLastY = -1;
			mPullUpDistance = 0;
			if (!mPullRefreshing) {
				setVisibleHeight(0);
				mHeaderHintView.setText(mHeaderHintNormal);
			}
			if (!mPullLoading) {
				mFooterHintView.setText(mFooterHintNormal);
			}
			break;
		}
		// ListView always gets the event, so scrolling, flinging and item clicks still work.
		return super.onTouchEvent(ev);
	}
}
