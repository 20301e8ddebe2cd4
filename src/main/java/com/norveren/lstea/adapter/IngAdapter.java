package com.norveren.lstea.adapter;

import android.content.Context;

import com.norveren.lstea.service.pojo.getTaskDetailsList;

import java.util.List;

/**
 * Adapter for tasks in progress: the rows of EdAdapter, with the name marked as running.
 */
public class IngAdapter extends EdAdapter {
    public IngAdapter(Context c, List<getTaskDetailsList.DataBean> listData) {
        super(c, listData);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.name.setText(listData.get(position).getTaskName() + "/进行中");
    }
}
