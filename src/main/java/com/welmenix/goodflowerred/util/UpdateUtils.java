/*
 * Downloads an APK with OkHttp, streams it into update.apk inside a caller-given directory and
 * hands the absolute path to a ResultCallback. Progress goes to an optional ProgressListener as
 * each chunk is written. setDestroy sets a flag that silences further progress and makes
 * installApk do nothing. installApk opens the file with the package-archive MIME type and then
 * finishes the context, which must be an Activity. Both download callbacks run on OkHttp's
 * background thread, not the UI thread.
 */
package com.welmenix.goodflowerred.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateUtils {
	private static final String APK_NAME = "update.apk";
	/**
	 * Per-instance counters reset by each download, so two downloads running at once on one
	 * instance would overwrite each other's totals.
	 */
	private long fileLength = 0l;
	private long downedFileLength = 0l;

	private Context mContext;
	private ProgressListener mProgressListener;
	private boolean mIsDestroy;

	public UpdateUtils(Context context) {
		mContext = context;
	}

	public void setProgressListener(ProgressListener listener) {
		mProgressListener = listener;
	}

	/**
	 * 设置是否已销毁（销毁后不再回调进度，也不再安装）
	 */
	public void setDestroy(boolean destroy) {
		mIsDestroy = destroy;
	}

	/**
	 * 下载apk
	 */
	public void downloadApk(String url, final String fileDir, final ResultCallback callback) {
		final Request request = new Request.Builder()
				.url(url)
				.build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// Network failures arrive here before any response exists, so the original request
				// is reported.
				callback.onError(request, e);
			}

			@Override
			public void onResponse(Call call, Response response) {
				// Copy buffer: each read moves at most 2048 bytes.
				byte[] bytes = new byte[2048];
				int len = -1;
				InputStream downLoadInput = null;
				FileOutputStream outputStream = null;
				try {
					downLoadInput = response.body().byteStream();
					// an error answer (404, 500...) is no apk: it fails the download
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					// 获取文件尺寸
					fileLength = response.body().contentLength();
					// fileLength is -1 when the server sends no length, and that value is passed
					// to onProgress unchanged.
					downedFileLength = 0;
					// 以流方式写入文件
					File apkFile = new File(fileDir, APK_NAME);
					// Opening the stream truncates any earlier update.apk in the same directory.
					outputStream = new FileOutputStream(apkFile);
					while ((len = downLoadInput.read(bytes)) != -1) {
						outputStream.write(bytes, 0, len);
						downedFileLength = downedFileLength + len;
						// The flag is checked on every chunk, so setDestroy(true) stops progress
						// calls mid-download while the copy itself continues.
						if (mProgressListener != null && !mIsDestroy) {
							mProgressListener.onProgress(fileLength, downedFileLength);
						}
					}
					outputStream.flush();
					// Holds this background thread for three seconds after the flush before
					// success is reported.
					SystemClock.sleep(3000);
					callback.onResponse(apkFile.getAbsolutePath());
				} catch (IOException e) {
					// HTTP status errors thrown above land here too, reported with the request
					// that produced the response.
					callback.onError(response.request(), e);
					e.printStackTrace();
				} finally {
					if (downLoadInput != null) {
						try {
							downLoadInput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (outputStream != null) {
						try {
							outputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}
		});
	}

	/**
	 * apk下载完成后的回调方法
	 */
	public interface ResultCallback {

		void onError(Request request, IOException e);

		/**
		 * apk下载完成后，调用安装程序
		 */
		void onResponse(String path);

	}

	/**
	 * 下载进度回调方法
	 */
	public interface ProgressListener {

		public void onProgress(long fileSize, long downedSize);

	}

	/**
	 * 自动安装apk
	 */
	public void installApk(File fileUrl) {
		if (!mIsDestroy) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(fileUrl), "application/vnd.android.package-archive");
			// The cast below throws ClassCastException if the context given to the constructor is
			// not an Activity.
			mContext.startActivity(intent);
			((Activity) mContext).finish();
		}
	}
}
