/*
 * Shows exchangeable goods as rows with an icon loaded by Glide from a URL, a name and a price,
 * and reports row clicks with the row's position. onBindViewHolder stores that position as the
 * row's tag, replacing the holder tag set when the row was created, and onClick casts it back to
 * int for the listener. Either setter fills the single listener field.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round20ImageView;
import com.norveren.lstea.service.pojo.getAllCargoList;

import java.util.List;

public class ExChangeAdapter extends RecyclerView.Adapter<ExChangeAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * The context this adapter was made with.
     */
    public Context c;
    /**
     * Held as passed, with no empty default, so a null list makes getItemCount throw.
     */
    List<getAllCargoList.DataBean> listData;

    public ExChangeAdapter(Context c, List<getAllCargoList.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    //自定义接口（点击事件规范类）
    private ExChangeAdapter.OnItemClickListener mOnItemClickListener = null;

    //自定义接口对应的set方法
    public void setOnItemClickListener(ExChangeAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // A click is ignored when no listener is set; setOnClickListener writes this same
            // field.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //自定义接口（接口规范类）
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnClickListener(ExChangeAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //视图缓存器类(用于缓存item中的所有控件)
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img)
        Round20ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tea)
        TextView tea;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ExChangeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExChangeAdapter.MyViewHolder holder = null;
        View view = LayoutInflater.from(c).inflate(R.layout.item_exchange, parent, false);
        holder = new ExChangeAdapter.MyViewHolder(view);
        view.setOnClickListener(this);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ExChangeAdapter.MyViewHolder holder, final int position) {
        // The icon URL goes to Glide through the application context, and the price is shown in
        // the view named tea.
        Glide.with(c.getApplicationContext()).load(listData.get(position).getIcon_url1()).into(holder.img);
        holder.tea.setText(listData.get(position).getPrice());
        holder.name.setText(listData.get(position).getName());
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change if the list is reordered.
        return i;
    }
}
