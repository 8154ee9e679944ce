/*
 * A write-only bean: Gson reads the private fields directly and by default leaves null fields out,
 * so a bean with only the timestamp set serialises to the timestamp alone.
 */
package com.quavafen.web.handle.lottery;

/**
 * What the lottery signature covers: the rewarded ad's id, the ad source that served it and the
 * server's timestamp. Serialised with Gson and encrypted into the callback's signE.
 */
public class EncryptBean {

    private String adId;
    private String sourceId;
    private Long timestamp;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
