/*
 * Maps a bottom-tab view id to a new fragment instance, returning null for any other id.
 */
package cn.taltenix.majordomobiz;

import android.support.v4.app.Fragment;

public class FragmentFactory {
	public static Fragment getInstanceByIndex(int index) {
		Fragment fragment = null;
		switch (index) {
		case R.id.czgj_tab_home:
			fragment = new HomeFragment();
			break;
		case R.id.czgj_tab_order:
			fragment = new OrderFragment();
			break;
		case R.id.czgj_tab_profile:
			fragment = new ProfileFragment();
			break;
		default:
			break;
		}
		return fragment;
	}
}
