// Stand-in for me.iwf.photopicker.PhotoPreview (library not served): shows a list of images full screen in PhotoPagerActivity.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class PhotoPreview {

    public static final int REQUEST_CODE = 666;
    static final String EXTRA_PHOTOS = "photos";
    static final String EXTRA_CURRENT_ITEM = "current_item";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Intent intent = new Intent();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photoPaths) {
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photoPaths);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        /** The preview only shows; there is no delete button either way. */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            intent.setClass(context, PhotoPagerActivity.class);
            fragment.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
