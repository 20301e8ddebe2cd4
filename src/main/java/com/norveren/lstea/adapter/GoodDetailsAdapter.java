/*
 * Turns each history bean into one item_history row showing its remark, value and time string. The
 * list type accepts any subtype of getTeaHistoryList.DataBean, which is how MyTeaAdapter reuses
 * these rows for its own bean list.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.lstea.R;
import com.norveren.lstea.service.pojo.getTeaHistoryList;

import java.util.List;

/**
 * History rows of tea, activity or experience: what changed it, when, and the signed amount.
 */
public class GoodDetailsAdapter extends RecyclerView.Adapter<GoodDetailsAdapter.MyViewHolder> {
    Context c;
    /**
     * Read-only through the wildcard: rows are fetched with get, and nothing is added here.
     */
    List<? extends getTeaHistoryList.DataBean> listData;

    public GoodDetailsAdapter(Context c, List<? extends getTeaHistoryList.DataBean> listData) {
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
        // Inflated without attaching, since RecyclerView adds the view to the parent itself.
        return new MyViewHolder(LayoutInflater.from(c).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getTeaHistoryList.DataBean item = listData.get(position);
        holder.name.setText(item.getRemark());
        // The value is shown as returned, so any sign it has comes from the bean.
        holder.count.setText(item.getValue());
        holder.time.setText(item.getTimeStr());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
