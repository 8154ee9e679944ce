package com.xmiles.content;

/** Stand-in for the content SDK's ContentParams (the real SDK is not available). */
public class ContentParams {
    private final boolean debug;

    private ContentParams(boolean debug) {
        this.debug = debug;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean debug;

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ContentParams build() {
            return new ContentParams(debug);
        }
    }
}
