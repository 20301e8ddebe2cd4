package com.norveren.lstea.adapter;

import android.content.Context;

import com.norveren.lstea.service.pojo.getMyHistories;

import java.util.List;

/**
 * Rows of tea transferred out, shown like InAdapter's with a minus before the amount.
 */
public class OutAdapter extends InAdapter {

    public OutAdapter(Context c, List<getMyHistories.DataBean> listData) {
        super(c, listData);
        sign = "-";
    }
}
