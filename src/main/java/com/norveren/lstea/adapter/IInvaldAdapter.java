/*
 * Binds team member beans to item_team rows, one per bean. Each avatar is loaded with Glide into a
 * round image view, and the level, ID and activity labels are composed from the bean's fields.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round90ImageView;
import com.norveren.lstea.service.pojo.getMyTeams;

import java.util.List;

/**
 * Team members, the users who signed up with this user's invitation code: avatar, nickname,
 * level, ID and last active time.
 */
public class IInvaldAdapter extends RecyclerView.Adapter<IInvaldAdapter.MyViewHolder> {
    Context c;
    /**
     * Assigned directly from the caller; getItemCount is its size.
     */
    List<getMyTeams.DataBean.MyteamsBean> listData;

    public IInvaldAdapter(Context c, List<getMyTeams.DataBean.MyteamsBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        Round90ImageView img;
        TextView name;
        TextView live;
        TextView idCode;
        TextView time;

        MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            live = view.findViewById(R.id.live);
            idCode = view.findViewById(R.id.id_code);
            time = view.findViewById(R.id.time);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(c).inflate(R.layout.item_team, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getMyTeams.DataBean.MyteamsBean item = listData.get(position);
        // Glide loads asynchronously, tied to this context, and replaces whatever image a recycled
        // holder showed.
        Glide.with(c).load(item.getAvatar()).into(holder.img);
        holder.name.setText(item.getNickname());
        // A null level shows as Lv0; a level of 3 shows as Lv3.
        holder.live.setText("Lv" + (item.getLevel() == null ? "0" : item.getLevel()));
        // The labels use a full-width colon, and values are joined as they are, so a null user id
        // prints as null.
        holder.idCode.setText("ID：" + item.getUserSysId());
        holder.time.setText("上次活跃时间：" + item.getActivityTimeStr());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
