package com.cymevio.pl.lib_core.utils;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.base.BaseApplication;

/**
 * Names a news type id by the news_type_names array (index = id); unknown ids have no name.
 */
public class NewsTypeHelper {
    private static NewsTypeHelper instance;
    private final String[] names;

    private NewsTypeHelper() {
        names = BaseApplication.getBaseApplicationContext().getResources().getStringArray(R.array.news_type_names);
    }

    public static synchronized NewsTypeHelper getInstance() {
        if (instance == null) {
            instance = new NewsTypeHelper();
        }
        return instance;
    }

    public String getNewsTypeById(int id) {
        return id >= 0 && id < names.length ? names[id] : "";
    }
}
