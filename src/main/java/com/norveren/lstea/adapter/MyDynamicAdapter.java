package com.norveren.lstea.adapter;

import android.content.Context;

import com.norveren.lstea.service.pojo.getAllBlogs;

import java.util.List;

/**
 * The user's own posts, shown and liked, commented and gifted like the posts of the feed.
 */
public class MyDynamicAdapter extends DynamicAdapter {

    public MyDynamicAdapter(Context c, List<getAllBlogs.DataBean> listData) {
        super(c, listData);
    }
}
