package cn.song.search;

/** Stand-in for the search SDK's SearchConfig (the real SDK is not available): the content slot ids it hands out. */
public class SearchConfig {
    private static final String CONTENT_ID = "1";
    private static final String NEWS_CONTENT_ID = "2";

    public static String getContentId() {
        return CONTENT_ID;
    }

    public static String getNewsContentId() {
        return NEWS_CONTENT_ID;
    }
}
