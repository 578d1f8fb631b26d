/*
 * Holds the shared Universal Image Loader instance and replaces the menu with items that clear its
 * memory or disk cache.
 */
package cn.taltenix.majordomo.base;

import cn.taltenix.majordomobiz.R;

import com.actionbarsherlock.view.MenuInflater;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseUILAbsActivity extends BaseActivity {

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        // Does not call BaseActivity's version, so no placeholder item is added.
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.menu_uil_image_loader, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.item_clear_memory_cache:
                imageLoader.clearMemoryCache();
                break;
            case R.id.item_clear_disc_cache:
                imageLoader.clearDiskCache();
                break;
            // Home and other ids are not passed to BaseActivity, so they return false here instead
            // of finishing the activity.
            default:
                handled = false;
        }
        return handled;
    }

}
