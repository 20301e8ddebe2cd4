/*
 * Binds transfer history beans to item_history rows: the other party's name with their system id,
 * the signed count and the time. The sign prefix is a field so that OutAdapter can reuse the whole
 * binding and change only that character.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.lstea.R;
import com.norveren.lstea.service.pojo.getMyHistories;

import java.util.List;

/**
 * Rows of tea transferred in: the other party, the amount and the time.
 */
public class InAdapter extends RecyclerView.Adapter<InAdapter.MyViewHolder> {
    Context c;
    List<getMyHistories.DataBean> listData;
    /** Put before the amount: "+" for transfers in, "-" for transfers out. */
    String sign = "+";

    public InAdapter(Context c, List<getMyHistories.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;
        TextView time;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            count = view.findViewById(R.id.count);
            time = view.findViewById(R.id.time);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(c).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getMyHistories.DataBean item = listData.get(position);
        // A name A with id 12 renders as A（ID：12）, using full-width brackets and colon.
        holder.name.setText(item.getName() + "（ID：" + item.getSysUserId() + "）");
        // The prefix is read at bind time, so OutAdapter's change in its constructor is in place
        // before any row binds; a count of 5 shows +5 here and -5 there.
        holder.count.setText(sign + item.getCount());
        holder.time.setText(item.getTimeStr());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
