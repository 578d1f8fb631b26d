/*
 * Shows a splash layout for about one second, then opens MainActivity and closes itself.
 */
package cn.taltenix.majordomobiz;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;

public class NavigationPageActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bg_navigation_page);
		new StartActivity().execute();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	private class StartActivity extends AsyncTask<Integer, String, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			try {
				// The wait runs on a background thread so the splash stays drawn; if the sleep is
				// interrupted, both the launch and finish are skipped and the splash stays open.
				Thread.sleep(1000);
				startActivity(new Intent(NavigationPageActivity.this, MainActivity.class));
				finish();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		};
	
	}
}
