package cn.taltenix.majordomobiz;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import cn.taltenix.majordomo.widget.AlertDialog;

import java.io.File;

/** 
* Name:  AppUpdateManager.java
* Description: 
* 	App自动更新管理类
 */
public class AppUpdateManager {
    private static final String FOLDER_NAME = "majordomobiz";
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


    /**
     * Downloads the given APK only when the URL is non-empty and the public folder exists or can
     * be created; otherwise nothing happens. Off Wi-Fi the user must confirm first. The enqueued
     * id is handed to App so its receiver launches the install.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void download(final App app,
                                final String downloadUrl,final String version,
                                final Context context) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            final DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            if(isFolderExists()){
            	// The file name is a fixed label followed by the version and ".apk", for example
            	// version 2.1 ends in "2.1.apk".
            	final String fileName = "车主管家商家版"+version+".apk";
            	
                File saveFile = Environment.getExternalStoragePublicDirectory(FOLDER_NAME);
                File file = new File(saveFile, fileName);
                // A file left from an earlier download of the same version is deleted so the new
                // download can use the same name.
                if(file!=null && file.exists()){
                    file.delete();
                }
            	
            	request.setDestinationInExternalPublicDir(FOLDER_NAME, fileName);
            	request.setTitle(fileName);
            	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            	}
            	request.setMimeType("application/vnd.android.package-archive"); // MimeType of the file to download 
            	
                // Despite its name, this returns true whenever Wi-Fi is not connected, so the
                // confirmation appears for mobile data and also with no connection.
                if (isNetworkAvailable(context)) {
                    // Prompt user and display network state
                	AlertDialog.createDialog(context)
                			  .setMessage("当前为移动网络，是否继续下载？")
                			  .setPositiveButton(new DialogInterface.OnClickListener() {
                				
                				@Override
                				public void onClick(DialogInterface dialog, int which) {
                					// Enqueuing happens only on the positive button; the negative
                					// button does nothing, so the download is dropped.
                					long downloadId = downloadManager.enqueue(request);
                					app.addDownloadId(downloadId);
                				}
                			  })
                			  .setNegativeButton(new DialogInterface.OnClickListener() {
                				
                				@Override
                				public void onClick(DialogInterface dialog, int which) {
                					
                				}
                			  })
                			  .show();
                } else {
                	long downloadId = downloadManager.enqueue(request);
                	app.addDownloadId(downloadId);
                }

                // Registers an empty receiver for completion broadcasts on every call; the install
                // itself is handled by App's receiver.
                app.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        }
    }


    /**
     * 判定 内存卡是否存在安装程序的文件目录，如果没有，则创建
     *
     * @return true false  创建文件目录是否成功True 成功。否则返回False
     */
    private static boolean isFolderExists() {
        // Returns true for an existing directory; otherwise returns the mkdirs result, which is
        // false if a plain file already has that name.
        boolean flag = false;
        File saveFile = Environment.getExternalStoragePublicDirectory(FOLDER_NAME);
        if (saveFile.exists() && saveFile.isDirectory()) {
            // 文件存在，且是目录
            flag = true;
        } else {
            flag = saveFile.mkdirs();
            
        }
        return flag;
    }
    
    public static boolean isNetworkAvailable(Context context) {
        boolean result = true;

        ConnectivityManager mConnMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi network is inspected; result stays true unless Wi-Fi reports both
        // available and connected.
        NetworkInfo mWifi = mConnMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isAvailable() && mWifi.isConnected())
            result = false;

        return result;
    }
}
