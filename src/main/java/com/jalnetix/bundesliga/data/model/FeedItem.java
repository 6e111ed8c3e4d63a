/*
 * Models one feed entry: the date and id getters pass through returnValueOrEmpty, while the
 * payload specific to each type lives in the FeedMeta returned by getMeta.
 */
package com.jalnetix.bundesliga.data.model;

public class FeedItem extends BaseModel {
    private String date;
    private FeedMeta meta;
    private int type;
    private String id;
    private int comments;
    private int source;
    private String sourceUrl;

    public String getDate() {
        return returnValueOrEmpty(date);
    }

    public String getId() {
        return returnValueOrEmpty(id);
    }

    public FeedMeta getMeta() {
        return meta;
    }

    /**
     * Raw int type that callers can compare with the FeedType constants; nothing here checks that
     * it is a known value.
     */
    public int getType() {
        return type;
    }

    public int getComments() {
        return comments;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setMeta(FeedMeta meta) {
        this.meta = meta;
    }

    public void setType(int type) {
        this.type = type;
    }

}
