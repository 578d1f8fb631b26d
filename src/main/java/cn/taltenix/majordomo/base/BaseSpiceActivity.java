/*
 * Gives each activity one RequestManager built for HttpClientService, started in onStart, asked to
 * stop in onStop and shared through getRequestManager.
 */
package cn.taltenix.majordomo.base;

import cn.taltenix.majordomo.base.network.http.RequestManager;
import cn.taltenix.majordomo.http.HttpClientService;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public abstract class BaseSpiceActivity extends SherlockFragmentActivity {

    private RequestManager mRequestManager;

    public BaseSpiceActivity() {
        mRequestManager = new RequestManager(HttpClientService.class);
    }

    @Override
    protected void onStart() {
        // Started before super.onStart, so it is already running while the superclass starts its
        // fragments.
        mRequestManager.start(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        mRequestManager.shouldStop();
        super.onStop();
    }

    public RequestManager getRequestManager() {
        return mRequestManager;
    }

}
