/*
 * Binds claimable task beans to item_task rows. Each row's claim button sends getTaskParam with a
 * fresh signed timestamp, the stored user name and the task's type. The response is handled on the
 * main thread: a result code of "0" shows a success toast and drops the task from this adapter's
 * own list. Any other code, or a stream error, shows the message and leaves the row in place.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norveren.lstea.R;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.getMyTasks;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Tasks the user can claim. 领取 claims one through getTaskParam; a claimed task leaves this list
 * and runs under 进行中.
 */
public class ReceiveAdapter extends RecyclerView.Adapter<ReceiveAdapter.MyViewHolder> {
    Context c;
    /**
     * This is the caller's list and is changed in place when a claim succeeds, so the caller sees
     * the removal too.
     */
    List<getMyTasks.DataBean> listData;

    public ReceiveAdapter(Context c, List<getMyTasks.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView content;
        TextView btnGet;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            content = view.findViewById(R.id.content);
            btnGet = view.findViewById(R.id.btn_get);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(c).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getMyTasks.DataBean item = listData.get(position);
        holder.name.setText(item.getTaskName());
        // A remark R with reward 5 reads R，每日奖励茶青+5.
        holder.content.setText(item.getRemark() + "，每日奖励茶青+" + item.getReward());
        // The lambda captures the bean, not the position, so a claim still targets the right task
        // after earlier rows are removed.
        holder.btnGet.setOnClickListener(v -> claim(item));
    }

    private void claim(getMyTasks.DataBean item) {
        long time = HelpUtils.getCurrentTime();
        // One timestamp serves as both the time argument and the signed value.
        HttpServiceClientJava.getInstance().getTaskParam(time, HelpUtils.sign(time), UserInfoUtil.getUserName(c), item.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(c, "领取成功", Toast.LENGTH_SHORT).show();
                            // Removal is by object, matching with equals, so it stays correct even
                            // if the row's position shifted while the request ran.
                            listData.remove(item);
                            // A full refresh redraws all rows after the removal.
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(c, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
