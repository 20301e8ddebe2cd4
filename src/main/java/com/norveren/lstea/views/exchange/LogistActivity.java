/*
 * Shows shipment tracking: the courier name and tracking number passed in the intent appear at the
 * top, and trace entries fetched by the id extra fill a RecyclerView. onCreate reads the extras,
 * then runs initTitle, initRecyclerView and initData in that order, so the adapter exists before
 * the asynchronous response arrives. A successful response replaces the whole list, and the copy
 * button puts the tracking number on the clipboard.
 */
package com.norveren.lstea.views.exchange;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.adapter.TraceAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LogistActivity extends BaseActivity {

    private List<Trace.DataBean> mTraceList = new ArrayList<>();
    private TraceAdapter mAdapter;
    /**
     * All three come from intent extras in onCreate. A missing extra leaves its field null, and
     * string concatenation then shows the text "null" in the header.
     */
    String id, kuaidiNo, kuaidiCompany;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.traceRv)
    RecyclerView traceRv;
    @BindView(R.id.btn_copy)
    TextView btnCopy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_logist);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        kuaidiNo = getIntent().getStringExtra("kuaidiNo");
        kuaidiCompany = getIntent().getStringExtra("kuaidiCompany");

        name.setText("物流公司：" + kuaidiCompany);
        no.setText("快递单号：" + kuaidiNo);

        initTitle();
        initRecyclerView();
        initData();
    }

    private void initData() {
        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);

        // Each call signs a fresh timestamp and sends the id extra. The response is delivered on
        // the main thread, so the adapter can be updated directly.
        HttpServiceClientJava.getInstance().getWuliuMsg(time, sign, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Trace>() {
                    @Override
                    public void onNext(Trace value) {
                        if ("0".equals(value.getCode())) {
                            // Clearing first means each successful response replaces the trace
                            // list rather than adding to it.
                            mTraceList.clear();
                            for (int i = 0; i < value.getData().size(); i++) {
                                mTraceList.add(value.getData().get(i));
                            }
                            // the first entry gets type 0, all others type 1
                            for (int i = 0; i < mTraceList.size(); i++) {
                                if (i == 0) {
                                    mTraceList.get(i).setType(0);
                                } else {
                                    mTraceList.get(i).setType(1);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(LogistActivity.this, value.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A failed request shows its message, and the list keeps what it had.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(LogistActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter receives mTraceList itself. onNext only clears and refills that list in
        // place and never reassigns it.
        mAdapter = new TraceAdapter(this, mTraceList);
        traceRv.setLayoutManager(manager);
        traceRv.setAdapter(mAdapter);
    }

    private void initTitle() {
        setTitle("查看物流");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });
    }

    @OnClick(R.id.btn_copy)
    public void onViewClicked() {
        // Copies the raw tracking number taken from the intent, not the prefixed text shown in the
        // no view.
        copy(kuaidiNo);
    }

    private void copy(String data) {
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and holds the number as plain text. setPrimaryClip replaces
        // whatever was on the clipboard before.
        ClipData clip = ClipData.newPlainText(null, data);
        cmb.setPrimaryClip(clip);
        sna(btnCopy, "已复制 √");
    }
}
