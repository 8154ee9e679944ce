/*
 * Holds one page of wallpaper results, meant to be filled field by field through its setters, for
 * example by a JSON mapper, and then read back through its getters. Page counters and flags sit at
 * the top level, and each item sits in the nested RecordsBean. No method validates or derives
 * anything, so every value is exactly what was last set. Both classes implement Serializable, so a
 * filled page can travel through Java serialization, for example inside an Android Bundle.
 */
package com.quavafen.flashlamp.module.wallpaper.bean;

import java.io.Serializable;
import java.util.List;

public class WallPaperSourceBean implements Serializable{

    /**
     * The counters total, size, current and pages are stored independently, and no code here
     * checks that they agree with one another or with the length of records.
     */
    private int total;
    private int size;
    private int current;
    private boolean optimizeCountSql;
    private boolean hitCount;
    private boolean searchCount;
    private int pages;
    /**
     * Stays null until setRecords is called. The getter hands back this same list reference, so
     * callers that change it change the page itself.
     */
    private List<RecordsBean> records;
    /**
     * The element type is left open. Serializing the page only succeeds if this list and whatever
     * objects it contains are themselves serializable.
     */
    private List<?> orders;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public List<?> getOrders() {
        return orders;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    /**
     * Static, so a record holds no hidden reference to its enclosing page and can be serialized or
     * passed around on its own.
     */
    public static class RecordsBean implements Serializable{

        private String categoryId;
        private String relationId;
        /**
         * Numeric, unlike categoryId and relationId, which are kept as strings.
         */
        private long id;
        private String title;
        private String sourceUrl;
        private String sourceUrlSmall;
        private int type;
        private int status;
        private int addType;
        private long duration;
        private boolean locationType;
        /**
         * Explicitly false, which matches the default locationType already gets, so a freshly
         * created record reports false for both flags.
         */
        private boolean adType = false;

        public boolean isAdType() {
            return adType;
        }

        public void setAdType(boolean adType) {
            this.adType = adType;
        }

        public boolean isLocationType() {
            return locationType;
        }

        public void setLocationType(boolean locationType) {
            this.locationType = locationType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getSourceUrlSmall() {
            return sourceUrlSmall;
        }

        public void setSourceUrlSmall(String sourceUrlSmall) {
            this.sourceUrlSmall = sourceUrlSmall;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAddType() {
            return addType;
        }

        public void setAddType(int addType) {
            this.addType = addType;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
