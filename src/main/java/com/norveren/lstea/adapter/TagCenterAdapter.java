/*
 * Binds notice beans to item_notice rows, copying the title, time string and content into three
 * text views with no formatting.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.lstea.R;
import com.norveren.lstea.service.pojo.getAllNoticeList;

import java.util.List;

/**
 * Notice rows: title, time and text.
 */
public class TagCenterAdapter extends RecyclerView.Adapter<TagCenterAdapter.MyViewHolder> {
    Context c;
    /**
     * Used without copying, so changes the caller makes show after the adapter is notified.
     */
    List<getAllNoticeList.DataBean> listData;

    public TagCenterAdapter(Context c, List<getAllNoticeList.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView content;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches row views itself.
        return new MyViewHolder(LayoutInflater.from(c).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each row reads its bean by position only; these rows carry no listeners or tags.
        getAllNoticeList.DataBean item = listData.get(position);
        holder.name.setText(item.getTitle());
        holder.time.setText(item.getTimeStr());
        holder.content.setText(item.getContent());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
