/*
 * Shows a paged list of orders whose goodsPublisherId is the stored user id, with pull-to-refresh
 * and load-more. initView sets up the list, a tap handler that opens the detail screen with the
 * tapped order's fields as extras, and the refresh and load-more listeners. onResume resets to
 * page 1, marks messages read and loads that page. getAppOrder posts a JSON page request and, on
 * reply, appends to the list the adapter was given, clearing it first for page 1. The pagename
 * field is shared by the refresh, load-more and failure paths.
 */
package com.valtaren.jishu.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.adapter.YiGouShuJuAdapter;
import com.valtaren.jishu.Utils.AppShortCutUtil;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.YiGouShangPinBean;
import com.valtaren.jishu.push.MyPushReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WoMaiChuDeActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Last page number requested. onResume sets it to 1 before any load, load-more raises it by
     * one, and a failed load-more lowers it again.
     */
    private int pagename;

    /**
     * The same list object is handed to the adapter and mutated in place. It is cleared on a
     * successful page-1 reply and extended by each non-empty page.
     */
    private List<YiGouShangPinBean.ListBean> YGSJlist = new ArrayList<>();
    private YiGouShuJuAdapter YGSJadapter;
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the window's decor view and each one is required, so the layout
        // must already be set when super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yigoushuju;
    }

    @Override
    public void initView() {
        tvTitleName.setText("我卖出的");
        llTitleBack.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The label passed to the adapter matches the title text and the readyGo extra sent on
        // tap.
        YGSJadapter = new YiGouShuJuAdapter(R.layout.item_yigoushuju, YGSJlist, this, "我卖出的");
        recyclerView.setAdapter(YGSJadapter);
        YGSJadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WoMaiChuDeActivity.this, YiGouShuJuXiangQingActivity.class);
                intent.putExtra("readyGo", "我卖出的");
                intent.putExtra("yiGou", true);
                // The position indexes YGSJlist directly. Values wrapped in "" + travel as
                // strings, so a null getter result arrives as the text null. The title, detail,
                // image and preview extras keep the getters' own types.
                intent.putExtra("id", "" + YGSJlist.get(position).getId());
                intent.putExtra("userId", "" + YGSJlist.get(position).getUserId());
                intent.putExtra("goodsTitle", YGSJlist.get(position).getGoodsTitle());
                intent.putExtra("goodsDetail", YGSJlist.get(position).getGoodsDetail());
                intent.putExtra("goodsDetailImg", YGSJlist.get(position).getGoodsDetailImg());
                intent.putExtra("price", "" + YGSJlist.get(position).getPrice());
                intent.putExtra("pricetax", "" + YGSJlist.get(position).getPriceTax());
                intent.putExtra("goodsDataType", "" + YGSJlist.get(position).getGoodsDataType());
                intent.putExtra("orderStatus", "" + YGSJlist.get(position).getOrderStatus());
                intent.putExtra("createTime", "" + YGSJlist.get(position).getCreateTime());
                intent.putExtra("goodsDataAddr", "" + YGSJlist.get(position).getGoodsDataAddr());
                intent.putExtra("goodsDataPvw", YGSJlist.get(position).getGoodsDataPvw());
                startActivity(intent);
            }
        });
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. With pages 1 and 2 loaded (20 rows at
                // 10 each), pagename goes from 2 to 3 and page 3 is requested.
                pagename++;
                getAppOrder(pagename);
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1. The old rows stay on screen until that page
                // succeeds, because only onSuccess clears them.
                pagename = 1;
                getAppOrder(pagename);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first show and on every return, for example back from the detail screen.
        // Each time, the list reloads from page 1 and the read-status request is sent again.
        pagename = 1;
        updateReadStatus();
        getAppOrder(pagename);
    }

    @OnClick({R.id.ll_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    /**
     * @Describe :将未读消息全部设为已读
     */
    private void updateReadStatus() {
        Map<String, Object> parms = new HashMap<>();
        // The server marks read the messages for the stored user id.
        parms.put("userId", MyApplication.spImp.getUser_id());

        RetrofitService.updateReadStatus(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(parms))).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object bean, String msg) {
                // The shared push counter and the launcher badge are reset only when the counter
                // is non-zero, so a zero count makes no setCount call.
                if (MyPushReceiver.count != 0) {
                    MyPushReceiver.count = 0;
                    AppShortCutUtil.setCount(MyPushReceiver.count, WoMaiChuDeActivity.this);
                }
            }

            @Override
            public void onFailure(boolean isNetWorkError, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * @Describe :加载我卖出的订单
     */
    private void getAppOrder(int page) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("goodsPublisherId", MyApplication.spImp.getUser_id());
        // Page size and number are sent as strings. For page 2 the body holds "pageSize":"10" and
        // "pageNum":"2", in HashMap order, beside the publisher id.
        parms.put("pageSize", "" + 10);
        parms.put("pageNum", "" + page);

        RetrofitService.getAppOrder(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(parms))).subscribe(new BaseObserver<YiGouShangPinBean>() {
            @Override
            public void onSuccess(YiGouShangPinBean bean, String msg) {
                // Both spinners are stopped, since this one callback serves refresh, load-more and
                // onResume loads.
                easylayout.finishLoadMore();
                easylayout.finishRefresh();
                // A page-1 reply replaces the list. Old rows are dropped only here, after success,
                // so a failed refresh leaves them visible.
                if (page == 1 && YGSJlist.size() != 0) {
                    YGSJlist.clear();
                    YGSJadapter.notifyDataSetChanged();
                }
                // An empty page adds nothing and only shows the end-of-data toast. For page 1 the
                // list has already been cleared, so it stays empty.
                if (bean.getList().size() != 0) {
                    YGSJlist.addAll(bean.getList());
                    YGSJadapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("已加载全部数据");
                }
            }

            @Override
            public void onFailure(boolean isNetWorkError, String msg) {
                ToastUtils.showToast(msg);
                easylayout.finishLoadMore();
                easylayout.finishRefresh();
                // A failed load-more gives its page back, so the next asks for it again.
                if (page > 1 && pagename == page) {
                    // For example, load-more moves pagename from 2 to 3 and page 3 fails, so
                    // pagename returns to 2. If a refresh has already reset pagename to 1, it no
                    // longer equals page and is left alone.
                    pagename--;
                }
            }
        });
    }
}
