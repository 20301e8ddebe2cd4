/*
 * Binds a post's comment beans to item_line rows. The commenter's nickname and text are joined
 * into one text view, and the time string goes in another.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.lstea.R;
import com.norveren.lstea.service.pojo.getAllBlogs;

import java.util.List;

/**
 * The comments under a post: who wrote what, and when.
 */
public class RateAdapter extends RecyclerView.Adapter<RateAdapter.MyViewHolder> {
    Context c;
    /**
     * The caller's list, used as given; its size is the row count.
     */
    List<getAllBlogs.DataBean.BlogJsonListBean> listData;

    public RateAdapter(Context c, List<getAllBlogs.DataBean.BlogJsonListBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView time;

        MyViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.content);
            time = view.findViewById(R.id.time);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so there is a single view type.
        return new MyViewHolder(LayoutInflater.from(c).inflate(R.layout.item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getAllBlogs.DataBean.BlogJsonListBean item = listData.get(position);
        // A comment hi by nickname A reads A：hi, with a full-width colon; a null part prints as
        // null.
        holder.content.setText(item.getNickName() + "：" + item.getContent());
        holder.time.setText(item.getTimeStr());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
