/*
 * Builds a new map on every call with two entries: the channel read for the application context,
 * and the news content id taken from the search SDK's SearchConfig.
 */
package unnamed;

import com.quavafen.base.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import cn.song.search.SearchConfig;

/**
 * The search SDK's configuration: the install channel and the news content slot.
 */
public class SearchConfigHelper {

    public static Map<String, String> getConfig() {
        Map<String, String> config = new HashMap<>();
        config.put("channel", ChannelUtils.getChannel(Utils.getApp()));
        config.put("newsContentId", SearchConfig.getNewsContentId());
        return config;
    }
}
