/*
 * Shows task-detail entries as rows of plain text. onBindViewHolder writes each entry's task name
 * with a completed suffix, its start and end times and its completion count, and stores the row's
 * position in its tag. A row click goes to onClick, which passes that position to the listener set
 * by either setter. The adapter sends no requests and never changes listData.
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

import com.norveren.lstea.R;
import com.norveren.lstea.service.pojo.getTaskDetailsList;

import java.util.ArrayList;
import java.util.List;

public class EdAdapter extends RecyclerView.Adapter<EdAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * The context this adapter was made with.
     */
    public Context c;
    List<getTaskDetailsList.DataBean> listData = new ArrayList<>();

    public EdAdapter(Context c, List<getTaskDetailsList.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    //自定义接口（点击事件规范类）
    private OnItemClickListener mOnItemClickListener = null;

    //自定义接口对应的set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        // setOnClickListener writes the same field, so the later call wins.
        mOnItemClickListener = listener;
    }

    /**
     * 覆写的onclick事件，调用接口的onItemClick抽象点击事件方法
     */
    @Override
    public void onClick(View view) {
        // Without a listener a click does nothing. The tag holds the position set in
        // onBindViewHolder, which replaces the holder put there in onCreateViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //自定义接口（接口规范类）
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //视图缓存器类(用于缓存item中的所有控件)
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.time2)
        TextView time2;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view = LayoutInflater.from(c).inflate(R.layout.item_ed, parent, false);
        holder = new MyViewHolder(view);
        //绑定监听器
        view.setOnClickListener(this);
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only fixed labels are added to the entry's values. count1 is appended as it is, with no
        // separator after its label.
        holder.name.setText(listData.get(position).getTaskName() + "/已完成");
        holder.time.setText("领取时间：" + listData.get(position).getStartTimeStr());
        holder.time2.setText("到期时间：" + listData.get(position).getEndTimeStr());
        holder.count.setText("完成次数" + listData.get(position).getCount1());

        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {

        return listData.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change if entries are reordered.
        return i;
    }

}
