/*
 * Binds a list of blog posts to feed rows and handles each row's like, comment and gift buttons.
 * onBindViewHolder fills a row from the post at its position, nests a RateAdapter for the post's
 * comments and stores the position in the row's tag, which onClick reads to report row clicks. The
 * like and comment buttons send requests through HttpServiceClientJava on an IO thread. When the
 * answer arrives on the main thread with code "0", the post in listData is edited and
 * notifyDataSetChanged rebinds every row. The gift button opens a bottom dialog that can open a
 * second, pay dialog.
 */
package com.norveren.lstea.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.custom.DefaultDialog;
import com.norveren.lstea.custom.Round90ImageView;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.getAllBlogs;
import com.norveren.lstea.utils.DensityUtil;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.MyViewHolder> implements View.OnClickListener {
    /**
     * The context this adapter was made with, for inflating, toasts, dialogs and image loading.
     */
    public Context c;
    /**
     * The constructor replaces this empty default with the caller's list itself. zan and send edit
     * posts in that same list, and changes the caller makes to it show only after a notify call.
     */
    List<getAllBlogs.DataBean> listData = new ArrayList<>();

    public DynamicAdapter(Context c, List<getAllBlogs.DataBean> listData) {
        this.c = c;
        this.listData = listData;
    }

    //自定义接口（点击事件规范类）
    private OnItemClickListener mOnItemClickListener = null;

    //自定义接口对应的set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        // setOnClickListener below writes the same field, so whichever setter is called last
        // decides the listener.
        mOnItemClickListener = listener;
    }

    /**
     * 覆写的onclick事件，调用接口的onItemClick抽象点击事件方法
     */
    @Override
    public void onClick(View view) {
        // Row clicks are ignored when no listener is set. The tag read here is the Integer
        // position put on the row in onBindViewHolder, so the cast to int relies on that bind
        // having run.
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


        @BindView(R.id.img)
        Round90ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.iv_zan)
        LinearLayout ivZan;
        @BindView(R.id.iv_rate)
        LinearLayout iv_rate;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.tv_rate_num)
        TextView tvRateNum;
        @BindView(R.id.liwu)
        LinearLayout liwu;
        @BindView(R.id.zan_img)
        ImageView zanImg;
        @BindView(R.id.rate_listview)
        RecyclerView rateListview;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through DynamicAdapter$MyViewHolder_ViewBinding, so every
            // id must exist in the item_dynamic layout.
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        View view = LayoutInflater.from(c).inflate(R.layout.item_dynamic, parent, false);
        holder = new MyViewHolder(view);
        //绑定监听器
        view.setOnClickListener(this);
        // This holder tag lasts only until onBindViewHolder replaces it with the position, which
        // is the value onClick expects.
        view.setTag(holder);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An empty nickname is shown as a fixed placeholder text. isEmpty is called directly on
        // the nickname, so it must not be null.
        if (listData.get(position).getNickName().isEmpty()) {
            holder.name.setText("该用户暂未设置昵称");
        } else {
            holder.name.setText(listData.get(position).getNickName());
        }
        holder.time.setText(listData.get(position).getTimeStr());
        // param1 holds the like count and param2 the comment count, as numeric strings that zan
        // and send parse and raise by one.
        holder.tvZan.setText(listData.get(position).getParam1());
        holder.tvRateNum.setText(listData.get(position).getParam2());
        holder.content.setText(listData.get(position).getContent());
        // A new LinearLayoutManager, vertical by default, is created on every bind, including for
        // recycled rows.
        holder.rateListview.setLayoutManager(new LinearLayoutManager(c));
        // The comment adapter is attached only when the post has a comment list; a recycled row
        // drops the comments of the post it showed before.
        if (listData.get(position).getBlogJsonList() != null) {
            RateAdapter rateAdapter = new RateAdapter(c, listData.get(position).getBlogJsonList());
            holder.rateListview.setAdapter(rateAdapter);
        } else {
            holder.rateListview.setAdapter(null);
        }
        // goodFlag 0 shows the plain like icon, and any other value shows the liked one. Loading
        // through the application context keeps these Glide requests apart from the activity's
        // lifecycle.
        if (listData.get(position).getGoodFlag() == 0) {
            Glide.with(c.getApplicationContext()).load(R.drawable.dongtai_zan).into(holder.zanImg);
        } else {
            Glide.with(c.getApplicationContext()).load(R.drawable.dongtai_zan2).into(holder.zanImg);
        }
        // The click uses the position given to this bind. After zan or send calls
        // notifyDataSetChanged, rows are bound again and get listeners with current positions.
        holder.ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zan(listData.get(position).getBlogId(), position);
            }
        });

        holder.iv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a comment dialog. Its Send button reads the text and rejects only an
                // exactly empty string, so spaces alone pass. It then sends the text and closes
                // the dialog at once, without waiting for the server's answer.
                final DefaultDialog dialog = new DefaultDialog(c);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                View v = View.inflate(c, R.layout.dialog_rate, null);
                dialog.setContentView(v);
                final EditText content = v.findViewById(R.id.et_content);
                Button send = v.findViewById(R.id.send);
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String rateContent = content.getText().toString();
                        if ("".equals(rateContent)) {
                            Toast.makeText(c, "请输入您要评论的内容", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        send(rateContent, listData.get(position).getBlogId(), position);
                        dialog.dismiss();
                    }
                });
            }
        });

        // Opens the gift dialog; nothing about this post is passed to it.
        holder.liwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGift();
            }
        });

        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    /**
     * Shows a bottom-anchored gift dialog with an 8dp bottom margin, whose width is the screen
     * width less 16dp. For example, if dip2px gives 48 for 16dp on a 1080-pixel-wide screen, the
     * width is 1032 pixels. Its send button shows a toast and closes the dialog; its pay text
     * opens showPay and then closes this dialog.
     */
    private void showGift() {
        //创建Dialog
        final Dialog bottomDialog = new Dialog(c, R.style.BottomDialog);
        //自定义布局
        View contentView = LayoutInflater.from(c).inflate(R.layout.dialog_buttom_gift, null);
        bottomDialog.setContentView(contentView);
        //布局参数
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        //距离左右边界的距离
        params.width = c.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(c, 16f);
        //距离底部的距离
        params.bottomMargin = DensityUtil.dip2px(c, 8f);
        contentView.setLayoutParams(params);

        Button btn_send = contentView.findViewById(R.id.btn_send);
        TextView pay = contentView.findViewById(R.id.pay);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(c, "发送成功", Toast.LENGTH_SHORT).show();
                bottomDialog.dismiss();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPay();
                bottomDialog.dismiss();
            }
        });
        //设置显示位置和动画
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Uses the same sizing and placement as showGift, for the pay dialog. Its pay text shows a
     * toast and closes the dialog.
     */
    private void showPay() {
        //创建Dialog
        final Dialog bottomDialog = new Dialog(c, R.style.BottomDialog);
        //自定义布局
        View contentView = LayoutInflater.from(c).inflate(R.layout.dialog_buttom_pay, null);
        bottomDialog.setContentView(contentView);
        //布局参数
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        //距离左右边界的距离
        params.width = c.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(c, 16f);
        //距离底部的距离
        params.bottomMargin = DensityUtil.dip2px(c, 8f);
        contentView.setLayoutParams(params);

        TextView pay = contentView.findViewById(R.id.pay);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(c, "充值成功", Toast.LENGTH_SHORT).show();
                bottomDialog.dismiss();
            }
        });
        //设置显示位置和动画
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * 评论
     */
    private void send(final String rateContent, int blogID, final int position) {
        // Posts a comment. The request carries the current time, a signature made from that time
        // by HelpUtils.sign, the user id, the blog id as a string and the text. position is the
        // index from the bind that opened the dialog, and the answer is applied to whichever post
        // sits at that index when it arrives.
        long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance()
                .createComment(time, HelpUtils.sign(time), UserInfoUtil.getUid(c), blogID + "", rateContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // On code "0" the new comment is added locally, with a fixed time text and
                        // the user's nickname, rather than by reloading the feed. Any other code
                        // shows the server's message.
                        if ("0".equals(result.getCode())) {
                            getAllBlogs.DataBean.BlogJsonListBean blogJsonListBean = new getAllBlogs.DataBean.BlogJsonListBean();
                            blogJsonListBean.setTimeStr("刚刚");
                            blogJsonListBean.setNickName(UserInfoUtil.getNickName(c));
                            blogJsonListBean.setContent(rateContent);
                            // Adds the comment locally instead of reloading, starting the list of a
                            // post that had no comments.
                            if (listData.get(position).getBlogJsonList() == null) {
                                listData.get(position).setBlogJsonList(new ArrayList<>());
                            }
                            listData.get(position).getBlogJsonList().add(blogJsonListBean);
                            // The count string is parsed, raised and turned back into a string, so
                            // "3" becomes "4". Integer.valueOf throws NumberFormatException if
                            // param2 is not a number.
                            listData.get(position).setParam2(Integer.valueOf(listData.get(position).getParam2()) + 1 + "");
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(c, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures show only the exception message and leave listData as
                        // it was.
                        Toast.makeText(c, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点赞
     */
    private void zan(int blogId, final int position) {
        // Sends a like for blogId with the same time, signature and user id as send, and the
        // request goes out whatever goodFlag is. On code "0" the post is marked liked, its param1
        // count is raised by one (for example "7" becomes "8"), and all rows rebind.
        long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance()
                .updateParam1(time, HelpUtils.sign(time), UserInfoUtil.getUid(c), blogId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Codes other than "0" are dropped here without a message, unlike in send.
                        if ("0".equals(result.getCode())) {
                            listData.get(position).setGoodFlag(1);
                            listData.get(position).setParam1(Integer.valueOf(listData.get(position).getParam1()) + 1 + "");
                            notifyDataSetChanged();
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

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it follows the row's place in the list rather than the
        // post.
        return i;
    }

}
