package com.norveren.lstea.adapter;

import android.content.Context;

import com.norveren.lstea.service.pojo.getUserTeaHistoryList;

import java.util.List;

/**
 * The rows of the user's tea history, shown like the other history lists.
 */
public class MyTeaAdapter extends GoodDetailsAdapter {
    public MyTeaAdapter(Context c, List<getUserTeaHistoryList.DataBean.TeaHistoryListBean> listData) {
        super(c, listData);
    }
}
