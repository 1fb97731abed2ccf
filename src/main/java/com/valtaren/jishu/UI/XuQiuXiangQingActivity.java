/*
 * Shows one demand with its paged reply list and posts new replies. initView fills the header from
 * intent extras (id, name, time, text, avatar path and up to three image paths), sets up the
 * adapter over HFlist and loads page 1. getDemandPlayById fetches the page held in pagename:
 * load-more increments it, refresh and a successful reply reset it to 1, and the response either
 * replaces or extends HFlist. demandReply posts the trimmed text with the stored user id.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.adapter.XuQiuXiangQingAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.XuQiuXiangQingBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 需求详情：需求内容（由列表页传入）、回复列表（分页）和发表回复
 */
public class XuQiuXiangQingActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.ll_xuqiuAllpic)
    LinearLayout llXuqiuAllpic;
    @BindView(R.id.iv_xuqiu1)
    ImageView ivXuqiu1;
    @BindView(R.id.iv_xuqiu2)
    ImageView ivXuqiu2;
    @BindView(R.id.iv_xuqiu3)
    ImageView ivXuqiu3;
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * The demand id from the intent, sent as demandId in both requests.
     */
    private String id;
    /**
     * The page number for the next reply request, starting at 1; load-more, refresh, reply and the
     * failure rollback all change it.
     */
    private int pagename = 1;
    /**
     * The adapter was built on this list, and the list is changed in place before
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<XuQiuXiangQingBean.ListBean> HFlist = new ArrayList<>();
    private XuQiuXiangQingAdapter HFadapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xuqiuxiangqing;
    }

    @Override
    public void initView() {
        tvTitleName.setText("需求详情");
        llTitleBack.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        tvName.setText(getIntent().getStringExtra("demandName"));
        tvTime.setText(getIntent().getStringExtra("createTime"));
        tvContext.setText(getIntent().getStringExtra("needInfo"));
        // demandUrl is a path appended to the image host; a missing extra puts the text "null"
        // into the URL.
        Glide.with(this).load("https://pic.example:7142" + getIntent().getStringExtra("demandUrl"))
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(90, 0))))
                .into(ivTouxiang);

        // 图片路径用 @ 连接，最多 3 张；列表页把 null 传成了 "null"
        String needImgurl = getIntent().getStringExtra("needImgurl");
        ImageView[] ivXuqiu = {ivXuqiu1, ivXuqiu2, ivXuqiu3};
        if (needImgurl == null || needImgurl.equals("") || needImgurl.equals("null")) {
            llXuqiuAllpic.setVisibility(View.GONE);
        } else {
            String[] paths = needImgurl.split("@");
            for (int i = 0; i < paths.length && i < 3; i++) {
                Glide.with(this).load("https://pic.example:7142" + paths[i])
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0))))
                        .into(ivXuqiu[i]);
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecycle.setLayoutManager(manager);
        HFadapter = new XuQiuXiangQingAdapter(R.layout.item_xuqiuxiangqing, HFlist, this);
        rvRecycle.setAdapter(HFadapter);

        // Page 1 loads at once; the listeners below only change pagename and then reuse the same
        // request.
        pagename = 1;
        getDemandPlayById();
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pagename += 1;
                getDemandPlayById();
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pagename = 1;
                getDemandPlayById();
            }
        });
    }

    @OnClick({R.id.ll_title_back, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.btn_send:
                // Whitespace-only text is rejected, and the same trimmed text is what demandReply
                // sends.
                if (etReply.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请输入回复内容");
                    return;
                }
                loadingdialog.show();
                demandReply();
                break;
        }
    }

    //回复列表
    private void getDemandPlayById() {
        Map<String, Object> map = new HashMap<>();
        map.put("demandId", id);
        // pageSize goes out as the string "10" while pageNum is an int, so the JSON looks like
        // {"demandId":"7","pageSize":"10","pageNum":2}.
        map.put("pageSize", "10");
        map.put("pageNum", pagename);
        RetrofitService.getDemandPlayById(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
                .subscribe(new BaseObserver<XuQiuXiangQingBean>() {
                    @Override
                    public void onSuccess(XuQiuXiangQingBean data, String message) {
                        // Both finish calls run on every response, whichever gesture started the
                        // load.
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // 第 1 页替换，之后的页追加
                        if (pagename == 1 && HFlist.size() != 0) {
                            HFlist.clear();
                        }
                        // An empty page 1 leaves the list empty without a toast; an empty later
                        // page adds nothing and shows the all-loaded toast.
                        if (data.getList().size() != 0) {
                            HFlist.addAll(data.getList());
                        } else if (pagename != 1) {
                            ToastUtils.showToast("已加载全部数据");
                        }
                        HFadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // A failed load-more gives its page back, so the next asks for it again.
                        if (pagename > 1) {
                            pagename--;
                        }
                    }
                });
    }

    //发表回复，成功后清空输入并重新加载回复列表
    private void demandReply() {
        Map<String, Object> map = new HashMap<>();
        map.put("demandId", id);
        map.put("userId", MyApplication.spImp.getUser_id());
        map.put("demandContent", etReply.getText().toString().trim());
        RetrofitService.demandReply(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        loadingdialog.cancel();
                        ToastUtils.showToast(message);
                        // Clearing the field and reloading page 1 makes the new reply appear,
                        // because page 1 replaces the list instead of adding to it.
                        etReply.setText("");
                        pagename = 1;
                        getDemandPlayById();
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String message) {
                        loadingdialog.cancel();
                        ToastUtils.showToast(message);
                    }
                });
    }
}
