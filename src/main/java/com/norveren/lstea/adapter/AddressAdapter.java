/*
 * Binds address beans to rows and wires each row's three buttons to server calls or to the edit
 * screen. Set-default and delete both go through change, which runs the request on an IO thread
 * and reacts on the main thread. On a result code of "0" it asks
 * AddressManagerActivity.getInstance to reload, so this adapter never edits listData itself. A tap
 * on the row body goes to the OnItemClickListener with the position stored in the row's tag.
 */
package com.norveren.lstea.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norveren.lstea.R;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.getAllAddressList;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.mine.AddAddressActivity;
import com.norveren.lstea.views.mine.AddressManagerActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Address rows: a tap picks the address; 设为默认, 编辑 and 删除 act on it, and the list reloads
 * through AddressManagerActivity.getInstance.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> implements View.OnClickListener {
    Context c;
    /**
     * This is the caller's own list, assigned without copying, so changes the caller makes show
     * once the adapter is notified.
     */
    List<getAllAddressList.DataBean> listData;
    private OnItemClickListener mOnItemClickListener = null;

    public AddressAdapter(Context c, List<getAllAddressList.DataBean> listData) {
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
            // The tag is the position set in onBindViewHolder, boxed as an Integer; it holds the
            // position at the last bind, so it can lag if the list changes without a rebind.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, phone, address, btnDefault, btnEdit, btnDelete;

        MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);
            address = view.findViewById(R.id.address);
            btnDefault = view.findViewById(R.id.btn_default);
            btnEdit = view.findViewById(R.id.btn_edit);
            btnDelete = view.findViewById(R.id.btn_delete);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.item_address, parent, false);
        // One listener, this adapter, serves every row, and the tag tells the rows apart.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        getAllAddressList.DataBean item = listData.get(position);
        holder.name.setText(item.getName());
        holder.phone.setText(item.getPhone());
        holder.address.setText(item.getAddress());
        holder.itemView.setTag(position);
        // Each lambda captures the bound item, so a button acts on the row's data as of this bind;
        // rebinding replaces the listeners.
        holder.btnDefault.setOnClickListener(v -> {
            // One timestamp is read and used both as the time argument and inside the signature,
            // so the two always agree.
            long time = HelpUtils.getCurrentTime();
            change(HttpServiceClientJava.getInstance().setAddressFirst(time, HelpUtils.sign(time), UserInfoUtil.getUid(c), item.getId()));
        });
        holder.btnDelete.setOnClickListener(v -> {
            long time = HelpUtils.getCurrentTime();
            // The id is turned into a string here, while setAddressFirst receives it as getId
            // returns it.
            change(HttpServiceClientJava.getInstance().deleteAddress(time, HelpUtils.sign(time), item.getId() + ""));
        });
        holder.btnEdit.setOnClickListener(v -> {
            Intent intent = new Intent(c, AddAddressActivity.class);
            // The state extra set to edit, together with the id and the current fields, is what
            // this row hands to AddAddressActivity.
            intent.putExtra("state", "edit");
            intent.putExtra("id", item.getId() + "");
            intent.putExtra("name", item.getName());
            intent.putExtra("phone", item.getPhone());
            intent.putExtra("address", item.getAddress());
            c.startActivity(intent);
        });
    }

    private void change(Observable<Result> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Only code "0" counts as success; any other code shows the server's
                        // message.
                        if ("0".equals(result.getCode())) {
                            // The static instance may be null, in which case nothing reloads and
                            // the row stays as it was.
                            if (AddressManagerActivity.getInstance != null) {
                                AddressManagerActivity.getInstance.initData();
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
