// Stand-in for ShareSDK's Platform (SDK not served; sharing is not rebuilt): no client is ever there, so a share reports onError.
package cn.sharesdk.framework;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * This is always false in this stub, while ShareSDK reports here whether the platform's client
     * app is installed.
     */
    public boolean isClientValid() {
        return false;
    }

    /**
     * This never shares. It calls onError with ACTION_SHARE at once, and does nothing when no
     * listener is set, while ShareSDK hands the params to the platform's client.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(getName() + " client is not installed"));
        }
    }

    /** What to share; the stand-in only keeps it. */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String siteUrl;
        private String url;
        private String imagePath;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
