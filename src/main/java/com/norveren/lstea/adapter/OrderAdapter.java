/*
 * Binds order beans to item_order rows and decides for each row whether the refund button shows. A
 * status of "1" marks the order shipped; every other status counts as waiting to ship and shows
 * the button. The refund call runs on an IO thread. On success, the main thread resets
 * OrderActivity's page index to 0 before asking it to reload, so the list restarts from the first
 * page instead of this adapter removing the row.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round10ImageView;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.getOrderListByStatus;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.views.mine.OrderActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Order rows: the goods, count, total, status and time. A tap goes to the listener; 退款 on an order
 * not shipped yet refunds it and reloads the list from the top through OrderActivity.getInstance.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> implements View.OnClickListener {
    Context c;
    List<getOrderListByStatus.DataBean> listData;
    private OnItemClickListener mOnItemClickListener = null;

    public OrderAdapter(Context c, List<getOrderListByStatus.DataBean> listData) {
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
            // The position comes from the tag set at bind time, boxed as an Integer.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        Round10ImageView img;
        TextView name, count, time, status, btnRefund;

        MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            count = view.findViewById(R.id.count);
            time = view.findViewById(R.id.time);
            status = view.findViewById(R.id.status);
            btnRefund = view.findViewById(R.id.btn_refund);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_order, parent, false);
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getOrderListByStatus.DataBean item = listData.get(position);
        // Glide replaces any image left in a recycled holder.
        Glide.with(c).load(item.getIcon()).into(holder.img);
        holder.name.setText(item.getCargoName());
        // The three numbers come from the bean as they are: with price 10, count 3 and total 30
        // the row reads 10 × 3 = 30, and nothing here checks the product.
        holder.count.setText(item.getCargoPrice() + " × " + item.getOrderCount() + " = " + item.getOrderPrice());
        holder.time.setText(item.getTimeStr());
        // Only the exact string 1 counts as shipped, so a null status shows as 待发货 with the refund
        // button.
        boolean shipped = "1".equals(item.getStatus());
        holder.status.setText(shipped ? "已发货" : "待发货");
        // Visibility is set both ways because holders are recycled; without the VISIBLE branch, a
        // row bound after a shipped one could keep a hidden button.
        holder.btnRefund.setVisibility(shipped ? View.GONE : View.VISIBLE);
        // The order id is captured from this bind's item, so the button refunds the order the row
        // shows now.
        holder.btnRefund.setOnClickListener(v -> refund(item.getOrderId()));
        holder.itemView.setTag(position);
    }

    private void refund(String orderId) {
        // A single timestamp feeds both the time argument and the signature.
        long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().tuikuan(time, HelpUtils.sign(time), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())) {
                            if (OrderActivity.getInstance != null) {
                                // The page index is reset before initData runs, so the reload sees
                                // page 0.
                                OrderActivity.getInstance.pageIndex = 0;
                                OrderActivity.getInstance.initData();
                            }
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
