/*
 * Binds A-Z entities, each wrapping a business-user bean with its sort letters, to item_city_nginx
 * rows. getSortLetters and getSortLettersFirstPosition answer lookups by letter, such as finding
 * where a letter's rows begin. A row tap reports its bound position through the
 * OnItemClickListener.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.lstea.R;
import com.norveren.lstea.custom.azlist.AZItemEntity;
import com.norveren.lstea.service.pojo.getBusinessUsersByParam;

import java.util.List;

/**
 * City-agent rows of the A-Z list, sorted by letter: the agent's region and real name.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> implements View.OnClickListener {
    Context c;
    /**
     * getSortLettersFirstPosition returns the first match, which is the start of a letter's group
     * only while the rows stay sorted.
     */
    List<AZItemEntity<getBusinessUsersByParam.DataBean>> listData;
    private OnItemClickListener mOnItemClickListener = null;

    public ItemAdapter(Context c, List<AZItemEntity<getBusinessUsersByParam.DataBean>> listData) {
        this.c = c;
        this.listData = listData;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public String getSortLetters(int position) {
        return listData.get(position).getSortLetters();
    }

    /** The position of the first row with this letter, or -1 when there is none. */
    public int getSortLettersFirstPosition(String letter) {
        // A linear scan from the top: with letters A, A, B, asking for B returns 2 and asking for
        // C returns -1. A null letter throws here, while a row with null letters simply does not
        // match.
        for (int i = 0; i < listData.size(); i++) {
            if (letter.equals(getSortLetters(i))) {
                return i;
            }
        }
        return -1;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView realName;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            realName = view.findViewById(R.id.real_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_city_nginx, parent, false);
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The displayed bean is the entity's wrapped value; the entity's sort letters are not
        // shown.
        getBusinessUsersByParam.DataBean item = listData.get(position).getValue();
        holder.name.setText(item.getName());
        holder.realName.setText(item.getRealName());
        // onClick casts this tag back to the position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
