package com.xmiles.content.info;

/** Stand-in for the content SDK's InfoData (the real SDK is not available): one news item. */
public class InfoData {
    private String hotTitle;
    private String hotImage;
    private long hotCount;

    public String getHotTitle() {
        return hotTitle;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }

    public String getHotImage() {
        return hotImage;
    }

    public void setHotImage(String hotImage) {
        this.hotImage = hotImage;
    }

    public long getHotCount() {
        return hotCount;
    }

    public void setHotCount(long hotCount) {
        this.hotCount = hotCount;
    }
}
