package com.xmiles.content.info;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the content SDK's InfoLoader (the real SDK is not available): serves the first
 * pageSize items of the data file /content/news.json, as data or as a list fragment of titles.
 */
public class InfoLoader {

    /** Lists the titles it is given in its "titles" argument. */
    public static class NewsListFragment extends ListFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                    requireArguments().getStringArrayList("titles")));
        }
    }

    private final List<InfoData> items;

    /** Reads the news data; throws if it can't be read. */
    public InfoLoader(InfoParams params) throws IOException {
        List<InfoData> all = JSON.parseArray(readNews(), InfoData.class);
        items = new ArrayList<>(all.subList(0, Math.min(params.getPageSize(), all.size())));
    }

    private static String readNews() throws IOException {
        try (InputStream in = InfoLoader.class.getResourceAsStream("/content/news.json")) {
            if (in == null) {
                throw new IOException("/content/news.json not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Delivers the items of the channel on the main thread. */
    public void loadData(String channel, InfoNativeListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadedContent(channel, new ArrayList<>(items)));
    }

    public Fragment loadFragment(String channel) {
        ArrayList<String> titles = new ArrayList<>();
        for (InfoData item : items) {
            titles.add(item.getHotTitle());
        }
        Bundle args = new Bundle();
        args.putStringArrayList("titles", titles);
        Fragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
