/*
 * Locks every screen to portrait and builds an action bar with a back icon and a custom title
 * view. The home tap closes the activity. onCreate sets up the bar, and the setTitle overrides
 * copy each new title into the custom view. Subclasses can call hideActionBarView or
 * initCancelActionBar to change the bar; both set the flag that stops onCreateOptionsMenu from
 * adding its empty, disabled item. After onCreate, the protected fields hold the application, this
 * activity as context, its resources and a DataPreferences built on it.
 */
package cn.taltenix.majordomo.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taltenix.majordomo.data.DataPreferences;
import cn.taltenix.majordomo.util.Logger;
import cn.taltenix.majordomobiz.R;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public abstract class BaseActivity extends BaseSpiceActivity {

    /**
     * Built from the runtime class, so each subclass gets its own log tag.
     */
    protected final String TAG = Logger.makeLogTag(getClass());

    protected Application mApp;
    protected Context mContext;
    protected Resources mRes;
    protected DataPreferences mDpf;

    /**
     * Set only by hideActionBarView and never reset, so it stays false for screens that keep the
     * default bar.
     */
    private boolean isCustomActionBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final com.actionbarsherlock.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayUseLogoEnabled(false);
        ab.setHomeButtonEnabled(true); // 如果设置了这个，点击 Image 和 text 都会触发 onOptionsItemSelect

        // The back drawable stands in for the home icon while the up arrow is off; tapping it
        // arrives as android.R.id.home in onOptionsItemSelected.
        ab.setIcon(R.drawable.ic_title_back);
        ab.setDisplayShowCustomEnabled(true);
        // Inflated with a null parent because setCustomView attaches it, filling the bar on both
        // axes.
        final View view = getLayoutInflater().inflate(R.layout.actionbar_comm_title_custom_txt, null);
        final TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setText(getTitle()); // 自定义 View 刚创建，需要单独设置一次标题
        ab.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.FILL_PARENT));

        // Assigned only after super.onCreate and the bar setup, so subclasses can use them once
        // their own super.onCreate call returns.
        mApp = getApplication();
        mContext = BaseActivity.this;
        mRes = getResources();
        mDpf = new DataPreferences(mContext);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setActionBarTitle(getTitle());
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // getTitle() is read after super so a string resource id has already been turned into
        // text.
        setActionBarTitle(getTitle());
    }

    /**
     * Does nothing when no custom view is set or the view has no TextView with id txt_title;
     * otherwise it updates whichever layout is current, default or cancel.
     */
    private void setActionBarTitle(CharSequence title) {
        final com.actionbarsherlock.app.ActionBar ab = getSupportActionBar();
        final View customView = ab.getCustomView();
        if (customView != null) {
            final View vTitle = customView.findViewById(R.id.txt_title);
            if (vTitle instanceof TextView) {
                final TextView txtTitle = (TextView) vTitle;
                txtTitle.setText(title);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isCustomActionBar) {
            // Adds one untitled item pinned to the bar; returning true lets the menu be shown.
            menu.add("")
                    .setEnabled(false)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // Any home tap closes this activity; every other item goes to the superclass.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * 隐藏 actionbar 的默认显示，并设置标志，使 {@link #onCreateOptionsMenu(Menu)}
     * 不再添加占位菜单项。
     */
    protected void hideActionBarView() {
        isCustomActionBar = true;
        final com.actionbarsherlock.app.ActionBar ab = getSupportActionBar();
        // Only the home, title, up, logo and home-button flags are cleared; the custom display
        // flag is left as it is, so the custom title view from onCreate stays visible unless it is
        // replaced.
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(false);
        ab.setDisplayUseLogoEnabled(false);
        ab.setHomeButtonEnabled(false);
    }

    /**
     * Calls hideActionBarView first, then swaps in a layout with a cancel control on the left and
     * its own txt_title, so later setTitle calls still update it.
     */
    protected void initCancelActionBar() {
        hideActionBarView();

        final com.actionbarsherlock.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayShowCustomEnabled(true); // 使用自定义
        final View view = getLayoutInflater().inflate(R.layout.actionbar_comm_left_cancel, null);
        final View txtCancel = view.findViewById(R.id.txt_cancel);
        // The cancel control closes the activity, as the home icon does in the default bar.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
        final TextView txtTitle = ((TextView) view.findViewById(R.id.txt_title));
        txtTitle.setText(getTitle());
        ab.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
                ActionBar.LayoutParams.FILL_PARENT));
    }

}
