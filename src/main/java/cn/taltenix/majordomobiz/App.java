/*
 * Application subclass that keeps a static reference to itself, sets up the shared image loader
 * and listens for finished downloads. AppUpdateManager records download ids through addDownloadId.
 * When DownloadManager reports one of those ids as complete, the receiver looks up its local URI
 * and starts the package installer on it.
 */
package cn.taltenix.majordomobiz;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.api.client.http.HttpTransport;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

@SuppressLint("NewApi")
public class App  extends Application {
    private static App instance;
    private Context context;
    private final String TAG = "App";

    /**
     * Returns the instance stored in onCreate; only if called before that does it construct a
     * plain App.
     */
    public static App getInstance(){
        if(instance==null){
            instance = new App();
        }
        return instance;
    }
    public void exit(){
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private DownloadCompleteReceiver mDownloadCompleteReceiver;
    /**
     * Ids of downloads this app enqueued. Entries are removed only when a lookup finds no row, so
     * ids that completed normally stay in the set.
     */
    private Set<Long> downloadIdSet = new HashSet<>();

    @Override
    public void onCreate() {

        // Sets the google-api-client HTTP transport logger to log at every level.
        Logger.getLogger(HttpTransport.class.getName()).setLevel(Level.ALL);
        super.onCreate();

        context = this;
        instance = this;
		initImageLoader(getApplicationContext());
		registerReceiver(mDownloadCompleteReceiver = new DownloadCompleteReceiver(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }
    /**
     * Worker threads run two below normal priority, and only one size of each image is kept in
     * memory. Disk cache names are MD5 hashes, and the newest requests are processed first.
     */
    public void initImageLoader(Context context) {
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	            .threadPriority(Thread.NORM_PRIORITY - 2)
	            .denyCacheImageMultipleSizesInMemory()
	            .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	            .tasksProcessingOrder(QueueProcessingType.LIFO)
	            .writeDebugLogs()
	            .build();
	    ImageLoader.getInstance().init(config);
	}
	public void addDownloadId(long downloadId) {
        downloadIdSet.add(downloadId);
    }

    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields -1, which is not an id DownloadManager hands out, so such
            // broadcasts fall through.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if(downloadIdSet.contains(downloadId)) {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);

                Cursor cursor = downloadManager.query(query);

                if (cursor != null) {
                    if(cursor.moveToFirst()) {
                        int fileNameIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String apkUri = cursor.getString(fileNameIdx);

                        if(!TextUtils.isEmpty(apkUri)) {
                            Intent installIntent = new Intent();
                            installIntent.setAction(Intent.ACTION_VIEW);
                            // The MIME type marks the file as an Android package so the system
                            // opens its installer; NEW_TASK is set because this runs from a
                            // non-activity context.
                            installIntent.setDataAndType(Uri.parse(apkUri), "application/vnd.android.package-archive");
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.this.startActivity(installIntent);
                        }
                    } else {
                        downloadIdSet.remove(downloadId);
                    }

                    cursor.close();
                } else {
                    downloadIdSet.remove(downloadId);
                }
            }
        }
    }

}
