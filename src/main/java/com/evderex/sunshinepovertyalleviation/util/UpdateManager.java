/*
 * Runs an app update in steps driven from the UI thread. checkUpdateInfo shows the notice dialog,
 * and its positive button opens a progress dialog and starts a background download into the app's
 * external files directory. The download thread reports back only by sending messages to mHandler.
 * The fields progress and interceptFlag are shared between the threads: the thread writes progress
 * and reads interceptFlag, which the cancel button sets. DOWN_OVER dismisses the progress dialog
 * and hands the file to the system installer, while DOWN_ERROR dismisses it and shows a toast.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evderex.sunshinepovertyalleviation.globle.Globle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示更新内容，用户同意后从服务器files目录下载名为xmVersion的安装包，下载完交给系统安装
 */
public class UpdateManager {
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_ERROR = 3;
	private Context mContext;
	private String mVersion;// 安装包文件名
	private String updateMsg;// 更新内容
	private Dialog noticeDialog;
	private Dialog downloadDialog;
	private ProgressBar mProgress;
	private File apkFile;
	private int progress;
	private boolean interceptFlag = false;

	/**
	 * Built with no Looper argument, so it binds to the thread that constructs UpdateManager;
	 * construct it on the main thread so these dialog and toast calls run there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_ERROR:
				downloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public UpdateManager(Context context, String xmVersion, String content) {
		this.mContext = context;
		this.mVersion = xmVersion;
		this.updateMsg = content;
	}

	public void checkUpdateInfo() {
		showNoticeDialog();
	}

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件版本更新");
		builder.setMessage(updateMsg);
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("正在下载");
		mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		builder.setView(mProgress);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The download loop checks this before its next read and then skips DOWN_OVER, so
				// the partly written file is left in place but never installed.
				interceptFlag = true;
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();
		// Named after mVersion, so a later download with the same name truncates and overwrites
		// this file.
		apkFile = new File(mContext.getExternalFilesDir(null), mVersion);
		new Thread(mdownApkRunnable).start();
	}

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				URL url = new URL(Globle.RC_URL_IP + ":" + Globle.RC_URL_PORT + "/jzfpyz/files/" + mVersion);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte[] buf = new byte[1024];
				int numread;
				while (!interceptFlag && (numread = is.read(buf)) > 0) {
					count += numread;
					// Percentage of the bytes received: 512000 of 1024000 gives 50. When the
					// server sends no length (-1), the value stays 0, yet a message is still sent
					// for every chunk.
					progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					fos.write(buf, 0, numread);
				}
				fos.close();
				is.close();
				if (!interceptFlag) {
					mHandler.sendEmptyMessage(DOWN_OVER);
				}
			} catch (Exception e) {
				Log.i("UpdateManager", e + "");
				// Any failure ends here, from building the URL through opening the connection to
				// writing the file.
				mHandler.sendEmptyMessage(DOWN_ERROR);
			}
		}
	};

	/**
	 * 安装下载的安装包
	 */
	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because mContext need not be an Activity, and starting an activity from another
		// kind of context requires a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
