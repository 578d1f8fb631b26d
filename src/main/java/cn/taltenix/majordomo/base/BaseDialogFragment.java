/*
 * Writes a verbose log line for each lifecycle callback it overrides. On attach it stores the
 * host's application, the host as context and a DataPreferences built on it, for subclasses. Each
 * override calls super first and then logs, passing bundles through Logger.buildBundle, so the
 * behaviour stays the superclass's own.
 */
package cn.taltenix.majordomo.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.util.Logger;

import com.actionbarsherlock.app.SherlockDialogFragment;

public class BaseDialogFragment extends SherlockDialogFragment {

	/**
	 * Derived from the runtime class, so log lines name the concrete dialog subclass.
	 */
	protected final String TAG = Logger.makeLogTag(getClass());

	protected Application mApp;
	/**
	 * Assigned in onAttach; null until the fragment is first attached.
	 */
	protected Context mContext;

	protected DataPreferences mDpf;

	/**
	 * Runs before onCreate, so mApp, mContext and mDpf are ready for every later callback; each
	 * attach builds a new DataPreferences.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.v(TAG, "onAttach()");

		mApp = activity.getApplication();
		mContext = activity;
		mDpf = new DataPreferences(mContext);
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.v(TAG, "onCreate(%s)", Logger.buildBundle("",
				savedInstanceState));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only logs; the view comes from the superclass unchanged, so subclasses that need a
		// layout override this.
		Logger.v(TAG, "onCreateView(%s,%s,%s)", inflater, container,
				Logger.buildBundle("", savedInstanceState));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.v(TAG, "onViewCreated(%s,%s)", view, Logger.buildBundle("",
				savedInstanceState));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.v(TAG, "onActivityCreated(%s)", Logger.buildBundle("",
				savedInstanceState));
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Logger.v(TAG, "onViewStateRestored(%s)", Logger.buildBundle("",
				savedInstanceState));
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.v(TAG, "onStart()");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.v(TAG, "onResume()");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Logged after super, so the bundle shown includes whatever the superclass wrote into it.
		Logger.v(TAG, "onSaveInstanceState(%s)", Logger.buildBundle("",
				outState));
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.v(TAG, "onPause()");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.v(TAG, "onStop()");
	}

	// 回退栈
	@Override
	public void onDestroyView() {
		// Runs when the view is torn down while the fragment itself may stay alive, so the fields
		// set in onAttach remain valid here.
		super.onDestroyView();
		Logger.v(TAG, "onDestroyView()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.v(TAG, "onDestroy()");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger.v(TAG, "onDetach()");
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		Logger.v(TAG, "onInflate(%s,%s,%s)", activity, attrs,
				Logger.buildBundle("", savedInstanceState));
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Only adds a log line on top of the superclass handling.
		Logger.v(TAG, "onLowMemory()");
	}
}
