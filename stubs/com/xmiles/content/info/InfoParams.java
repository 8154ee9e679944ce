package com.xmiles.content.info;

/** Stand-in for the content SDK's InfoParams (the real SDK is not available). */
public class InfoParams {
    private final String contentId;
    private final int pageSize;
    private final InfoListener listener;

    private InfoParams(Builder b) {
        contentId = b.contentId;
        pageSize = b.pageSize;
        listener = b.listener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public String getContentId() {
        return contentId;
    }

    /** Items per load. */
    public int getPageSize() {
        return pageSize;
    }

    public InfoListener getListener() {
        return listener;
    }

    public static class Builder {
        private final String contentId;
        private int pageSize = 10;
        private int requestTimeout;
        private boolean darkMode;
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private InfoListener listener;

        Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        public InfoParams build() {
            return new InfoParams(this);
        }
    }
}
