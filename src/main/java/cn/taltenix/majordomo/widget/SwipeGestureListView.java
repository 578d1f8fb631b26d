/*
 * Turns a ListView into a swipe-to-reveal list: a touch listener tracks one row per gesture and
 * slides its inner container left to uncover a red delete label that it adds behind the container
 * on first touch. A left drag past a seventh of the list width, or a matching horizontal fling,
 * opens the row. Anything else animates it back and strips the label. Only one row stays open: a
 * touch on another row, setEnabled(false) or a drag back closes it. While a row is open, item
 * clicks are suppressed and a press on the label reports the last touched position through
 * TouchCallbacks.
 */
package cn.taltenix.majordomo.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taltenix.majordomobiz.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class SwipeGestureListView implements OnTouchListener{

	/**
	 * Receives the adapter position recorded on the last ACTION_DOWN: halfSwipeListView on a press
	 * of the delete label, onClickListView on an item click while no row is open.
	 */
	public interface TouchCallbacks {
		public void halfSwipeListView(int position);
		public void onClickListView(int position);
	}

	// Cached ViewConfiguration and system-wide constant values
	private int mSlop;
	/**
	 * Set to sixteen times the system minimum fling velocity, so on ACTION_UP only a fast
	 * horizontal fling counts as a swipe.
	 */
	private int mMinFlingVelocity;
	private int mMaxFlingVelocity;

	// Fixed properties
	private ListView mListView;
	private TouchCallbacks tcallbacks;
	/**
	 * onTouch re-measures these widths while the value is below 2, so they are derived on the
	 * first touch after layout.
	 */
	private int mViewWidth = 1; // below 2 until measured on the first touch

	// Transient properties
	private VelocityTracker mVelocityTracker;
	private float mDownX;
	private boolean mSwiping;
	private ViewGroup mDownView;
	/**
	 * The row that was last opened; used to close it when another row is touched, when a row is
	 * opened by code, or when the listener is disabled.
	 */
	private ViewGroup old_mDownView;
	private ViewGroup mDownView_parent;
	private boolean mPaused;
	/**
	 * Distance a drag must pass on ACTION_UP to count as a swipe; for example, a 700 px list gives
	 * 100 px.
	 */
	private int smallWidth = 1;

	private TextView mDownView_parent_txt1;
	/**
	 * Width of the delete label and also the open translation; for example, 700 / 5 = 140 px, so
	 * an open row sits at -140.
	 */
	private int textwidth = 1;
	private int textwidth2 = 1;
	private int textheight = 1;
	Activity activity;
	/**
	 * True from the end of the open animation until the end of a reset animation; while set, item
	 * clicks are not forwarded.
	 */
	private boolean moptionsDisplay = false;

	/**
	 * Adapter position under the last ACTION_DOWN, found with pointToPosition; both callbacks
	 * report this value.
	 */
	private int temp_position;

	public SwipeGestureListView(ListView listView, TouchCallbacks Callbacks, Activity context) {
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		mSlop = vc.getScaledTouchSlop();
		mMinFlingVelocity = 16 * vc.getScaledMinimumFlingVelocity();
		mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		mListView = listView;
		activity = context;
		tcallbacks = Callbacks;


		// Forwards the stored touch position rather than the click's own position argument, and
		// only when no row is showing its delete label.
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				if(!moptionsDisplay)
				{
					tcallbacks.onClickListView(temp_position);

				}

			}
		});

	}
	/**
	 * Disabling also closes the open row, and ACTION_DOWN and ACTION_MOVE are then ignored.
	 */
	public void setEnabled(boolean enabled) {
		mPaused = !enabled;

		if (mPaused && old_mDownView != null) {
			resetListItem(old_mDownView);
		}
	}

	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Before the list is laid out, getWidth may still be 0, so the check repeats on later
        // touches until a width of at least 2 is read.
        if (mViewWidth < 2) {
            mViewWidth = mListView.getWidth();
	        smallWidth=mViewWidth/7;
	        textwidth2 = mViewWidth/5;
	        textwidth = textwidth2;
        }
        int tempwidth = smallWidth;

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (mPaused) {
                    return false;
                }

                // The raw screen coordinates are converted to list-local ones, because the
                // rectangles from getHitRect are relative to the ListView.
                Rect rect = new Rect();
                int childCount = mListView.getChildCount();
                int[] listViewCoodrinates = new int[2];
                mListView.getLocationOnScreen(listViewCoodrinates);
                int x = (int) motionEvent.getRawX() - listViewCoodrinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoodrinates[1];
                ViewGroup child;

                for (int i = 0; i < childCount; i++) {
                    child = (ViewGroup) mListView.getChildAt(i);
                    child.getHitRect(rect);

                    if (rect.contains(x, y)) {

                        mDownView_parent = child;
                        mDownView = (ViewGroup) child.findViewById(R.id.layout_list_container);


                        // A single child means the delete label has not been added yet; the row's
                        // current height is used so the label fills the whole row.
                        if (mDownView_parent.getChildCount() == 1) {
                            textheight = mDownView_parent.getHeight();

                            setBackGroundforList();

                        }


                        // The first touch on a different row only closes the open one and returns
                        // false, so it starts no swipe.
                        if (old_mDownView != null && mDownView != old_mDownView) {

                            resetListItem(old_mDownView);
                            old_mDownView = null;//把先前的撤回原位

                            return false;
                        }
                        break;
                    }
                }


                if (mDownView != null) {
                    mDownX = motionEvent.getRawX();
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(motionEvent);

                } else {
                    mDownView = null;
                }
                // This uses event coordinates relative to the listened view; the callbacks later
                // report this position.
                temp_position = mListView.pointToPosition((int)motionEvent.getX(),(int) motionEvent.getY());
                // Passing the down event on lets the ListView still run its own press, click and
                // scroll handling.
                view.onTouchEvent(motionEvent);
                return true;
            }

            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker != null) {

                    float deltaX = motionEvent.getRawX() - mDownX;
                    mVelocityTracker.addMovement(motionEvent);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(mVelocityTracker.getYVelocity());

                    boolean swipe = false;
                    boolean swipeRight = false;
                    // Drag distance wins over velocity: with smallWidth 100, a drag of -120 px is
                    // a left swipe whatever the fling speed.
                    if (Math.abs(deltaX) > tempwidth) {
                        swipe = true;
                        swipeRight = deltaX > 0;
                    } else if (mMinFlingVelocity <= absVelocityX && absVelocityX <= mMaxFlingVelocity
                            && absVelocityY < absVelocityX) {
                        // A fling counts only when its direction agrees with the net drag, so a
                        // flick that reverses the drag does not open the row.
                        swipe = (velocityX < 0) == (deltaX < 0);

                        swipeRight = mVelocityTracker.getXVelocity() > 0;
                    }

                    if (deltaX < 0 && swipe) {
                        mListView.setDrawSelectorOnTop(false);

                        // A fling alone is not enough to open a row: with smallWidth 100, a fast
                        // flick of -60 px still resets, because deltaX must also reach
                        // -smallWidth.
                        if (swipe && !swipeRight && deltaX <= -tempwidth) {
                             fullSwipeTrigger();
                        } else {
                            resetListItem(mDownView);
                        }

                    } else {
                        resetListItem(mDownView);

                    }


                    // Per-gesture state is cleared so the next ACTION_DOWN starts fresh and later
                    // MOVE events without a tracker are ignored.
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    mDownX = 0;
                    mDownView = null;
                    mSwiping = false;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (mVelocityTracker != null) {
                    resetListItem(mDownView);
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    mDownX = 0;
                    mDownView = null;
                    mSwiping = false;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float deltaX = motionEvent.getRawX() - mDownX;


                // Rightward drags are never tracked, so the row only follows the finger to the
                // left.
                if (mVelocityTracker == null || mPaused || deltaX>0) {
                    break;
                }

                mVelocityTracker.addMovement(motionEvent);

                if (Math.abs(deltaX) > mSlop) {
                    mSwiping = true;
                    // Once the drag passes the touch slop, the parent may not intercept, and a
                    // synthetic cancel makes the ListView drop its pressed state and any scroll it
                    // started.
                    mListView.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex()
                            << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    mListView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (mSwiping && deltaX<0) {
                    // The translation stops updating once the drag reaches the label width, so the
                    // row never slides past the label.
                    if ((-deltaX)<textwidth) {
                        mDownView.setTranslationX(deltaX);
                    }
                    return false;
                }
                else
                {
                	// This branch is reached only when deltaX is 0, since positive values left
                	// earlier; a row dragged back to its start is closed.
                	if(mSwiping)
                	{
                		resetListItem(mDownView);
                	}
                }
            }
        }
        return false;
    }


	/**
	 * Uses RelativeLayout params to pin the label to the right edge, so the row root is expected
	 * to be a RelativeLayout. Inserting at index 0 draws the label beneath the container. The
	 * fixed id is what TouchClass matches.
	 */
	private void setBackGroundforList() {



		mDownView_parent_txt1 = new TextView(activity.getApplicationContext());
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mDownView_parent_txt1.setId(111111);
		mDownView_parent_txt1.setLayoutParams(layoutParams1);
		mDownView_parent_txt1.setGravity(Gravity.CENTER);
		mDownView_parent_txt1.setText(activity.getResources().getString(R.string.delete));
		mDownView_parent_txt1.setWidth(textwidth2);
		mDownView_parent_txt1.setHeight(textheight);
		mDownView_parent_txt1.setBackgroundColor(Color.RED);
		mDownView_parent_txt1.setTextColor(Color.WHITE);
		mDownView_parent.addView(mDownView_parent_txt1, 0);


	}

	/**
	 * After the slide-back animation ends, all children but the last are removed from index 0.
	 * That leaves only the container, which moved to the end when the label was inserted ahead of
	 * it.
	 */
	private void resetListItem(View tempView) {
		final ViewGroup itemParent = (ViewGroup) tempView.getParent();
		tempView.
		animate().
		translationX(0).
		alpha(1).
		setListener(new AnimatorListenerAdapter() {
	    	@Override
	    	public void onAnimationEnd(Animator animation) {
	    		super.onAnimationEnd(animation);

				 int mDownView_parent_childCnt = itemParent.getChildCount() - 1;
					for (int j=0;j<mDownView_parent_childCnt;j++)
					{
						itemParent.removeViewAt(0);
					}
				moptionsDisplay = false;

	    	}
	    });
	}


	/**
	 * Opens a row from code. The position is a child index among the visible rows, not an adapter
	 * position, because getChildAt counts from the first visible child. The row is prepared the
	 * same way as on ACTION_DOWN.
	 */
	public void swipe(int position){

		ViewGroup child;
		child = (ViewGroup) mListView.getChildAt(position);
		mDownView_parent = child;
        mDownView = (ViewGroup) child.findViewById(R.id.layout_list_container);

        if (mDownView_parent.getChildCount() == 1) {
            textheight = mDownView_parent.getHeight();

            setBackGroundforList();

        }
        if (old_mDownView != null && mDownView != old_mDownView) {

            resetListItem(old_mDownView);
            old_mDownView = null;//把先前的撤回原位

        }
        fullSwipeTrigger();

	}
    /**
     * Records the row as open and slides it left by the label width in 300 ms. The label becomes
     * touchable only when the animation ends, and the listener goes to the most recently created
     * label.
     */
    private void fullSwipeTrigger(){
		old_mDownView = mDownView;
        int endTranslation = -1 * textwidth;

        mDownView.animate().translationX(endTranslation)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        moptionsDisplay = true;
                        mDownView_parent_txt1.setOnTouchListener(new TouchClass());//状态滑出时改为可接触

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                    }

                });
	}


	/**
	 * Consumes ACTION_DOWN only on the view carrying the delete label's fixed id and reports the
	 * stored touch position. Other events and views return false.
	 */
	class TouchClass implements OnTouchListener{
		@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {

			boolean isBackGroundClicked = false;
			 switch (motionEvent.getActionMasked()) {
			 case MotionEvent.ACTION_DOWN: {
				 switch (view.getId()) {
				 case 111111:
						tcallbacks.halfSwipeListView(temp_position);
						isBackGroundClicked = true;
					break;
				 default :
					 break;
				 }
			 }
			 }
			return isBackGroundClicked;
		}

	}


}
