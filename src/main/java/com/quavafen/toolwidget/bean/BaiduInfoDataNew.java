/*
 * A plain bean for fastjson: each field is filled through its setter by property name. A property
 * missing from the JSON leaves null, or 0 for hotCount, which as a long holds large counts.
 */
package com.quavafen.toolwidget.bean;

/**
 * One hot-news item of the news widget, parsed with fastjson from the JSON that NewsWidgetManager
 * caches from the content SDK's InfoData list, so the property names are InfoData's.
 */
public class BaiduInfoDataNew {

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
