/*
 * Binds a list of trace entries to rows inflated from item_line, each row showing the entry's
 * content and its time text. The adapter reads the caller's list on every bind and count and keeps
 * no copy, so changes to that list show only after the adapter is notified.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.lstea.R;
import com.norveren.lstea.views.exchange.Trace;

import java.util.List;

/**
 * The lines of a shipment's trace, newest first: the latest one (type 0) in the theme colour, the
 * older ones in grey.
 */
public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.MyViewHolder> {
    /**
     * Used both to inflate rows and to resolve colour resources.
     */
    Context c;
    /**
     * Held by reference and never checked, so it must not be null when the list is laid out.
     */
    List<Trace.DataBean> listData;

    public TraceAdapter(Context c, List<Trace.DataBean> listData) {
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
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row layout's own width and height params apply.
        return new MyViewHolder(LayoutInflater.from(c).inflate(R.layout.item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Trace.DataBean item = listData.get(position);
        holder.content.setText(item.getContent());
        // The colour is set on every bind, not only for type 0, because a recycled holder would
        // otherwise keep the colour of the row it last showed.
        holder.content.setTextColor(ContextCompat.getColor(c, item.getType() == 0 ? R.color.theme : R.color.text_gray));
        holder.time.setText(item.getTimeStr());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
