/*
 * Dialog fragment that downloads an APK from the url argument into the external storage root,
 * shows progress as a percentage, and starts installing the file once the download succeeds.
 * onCreateView creates the UpdateUtils instance, starts the download with a result callback, then
 * registers a progress listener whose values are moved to the main thread through an Rx
 * Observable. On failure it shows a toast and dismisses itself. onDestroyView passes a destroy
 * flag to the same UpdateUtils instance, so it relies on onCreateView having run first.
 */
package com.welmenix.goodflowerred.util;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.welmenix.goodflowerred.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgressDialogFragment extends DialogFragment{
    /**
     * 获得url,必须要传进来的参数
     */
    public static final String URL ="url";
    /**
     * 数字进度条
     */
    NumberProgressBar numberProgressBar;
    private UpdateUtils updateUtils;
    /**
     * Always true; it is the value handed to UpdateUtils when the view is destroyed.
     */
    private final boolean isDestroy = true;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.trans2);
        View view = inflater.inflate(R.layout.fragment_progress_dialog, container, false);
        numberProgressBar = view.findViewById(R.id.number_progress_bar);
        // Callers must set arguments containing URL; with no arguments bundle, getArguments()
        // returns null and the lookup below throws.
        Bundle bundle = getArguments();
        final String url = bundle.getString(URL);
        updateUtils = new UpdateUtils(getActivity());
        try {
            // The target directory is the root of external storage, and the string passed to
            // onResponse is treated as the downloaded file's path.
            updateUtils.downloadApk(url, Environment.getExternalStorageDirectory().getAbsolutePath(), new UpdateUtils.ResultCallback() {
                @Override
                public void onError(Request request, IOException e) {
                    // Posting to the progress bar's view runs the toast and the dismissal on the
                    // main thread; dismissAllowingStateLoss avoids an exception if the state was
                    // already saved.
                    numberProgressBar.post(() -> {
                        Toast.makeText(getContext(), "下载失败,请重试", Toast.LENGTH_SHORT).show();
                        dismissAllowingStateLoss();
                    });
                }
                @Override
                public void onResponse(String response) {
                    updateUtils.installApk(new File(response));
                }
            });

            updateUtils.setProgressListener(new UpdateUtils.ProgressListener() {
                @Override
                public void onProgress(long total, long current) {
                    // The multiply happens in long before the cast, so large files don't overflow:
                    // total 2,000,000 and current 500,000 give 500,000 * 100 / 2,000,000 = 25. A
                    // total of zero throws ArithmeticException.
                    final int progress = (int) (current * 100 / total);
                    // The Observable emits the one percentage and completes; subscribeOn and
                    // observeOn move its delivery to the main thread, where setProgress may touch
                    // the view.
                    Observable.create(new Observable.OnSubscribe<Integer>() {
                        @Override
                        public void call(Subscriber<? super Integer> subscriber) {
                            subscriber.onNext(progress);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("tag", e.getMessage());
                                }

                                @Override
                                public void onNext(Integer integer) {
                                    numberProgressBar.setProgress(integer);
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        updateUtils.setDestroy(isDestroy);
    }
}
