/*
 * Shows the user's withdrawal records as a vertical list, with pull-to-refresh and load-more.
 * pagename holds the page last requested. initView loads page 1, each load-more request raises
 * pagename by one and fetches that page, and a refresh sets it back to 1. getDepositOrder posts a
 * JSON query for ten records per page. A page-1 reply replaces the rows and any later page is
 * appended. TXJLlist is the same list object the adapter holds, so changing it in place and then
 * calling notifyDataSetChanged updates the rows.
 */
package com.valtaren.jishu.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.adapter.TiXianJiLuAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.TiXianJiLuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TiXianJiLuActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;
    /**
     * The adapter is given this list object. Rows change only through in-place edits, so replacing
     * the field would disconnect it from the adapter.
     */
    private List<TiXianJiLuBean.ListBean> TXJLlist = new ArrayList<>();
    private TiXianJiLuAdapter TXJLadapter;
    /**
     * Page last requested, starting at 1. A failed load-more moves it back by one.
     */
    private int pagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tixianjilu;
    }

    @Override
    public void initView() {
        tvTitleName.setText("提现记录");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        TXJLadapter = new TiXianJiLuAdapter(R.layout.item_tixianjilu, TXJLlist, TiXianJiLuActivity.this);
        recyclerView.setAdapter(TXJLadapter);
        // The first load always asks for page 1 before any gesture is possible.
        pagename = 1;
        getDepositOrder(pagename);
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number rises before the fetch, so after page 1 a load-more asks for
                // page 2.
                pagename++;
                getDepositOrder(pagename);
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which the success handler treats as a full
                // replace.
                pagename = 1;
                getDepositOrder(pagename);
            }
        });
    }

    @OnClick({R.id.ll_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    private void getDepositOrder(int pageNum) {
        // The map holds Objects so that pageNum is written by Gson as a JSON number, while
        // pageSize and the other values go out as strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.spImp.getUser_id());
        map.put("userType", "2");
        map.put("pageSize", "10");
        map.put("pageNum", pageNum);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.getDepositOrder(requestBody)
                .subscribe(new BaseObserver<TiXianJiLuBean>() {
                    @Override
                    public void onSuccess(TiXianJiLuBean data, String msg) {
                        // Both indicators are stopped, because this handler cannot tell whether a
                        // refresh or a load-more started the request.
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // Old rows are cleared only for page 1, so a refresh replaces the list
                        // rather than adding to it.
                        if (pageNum == 1 && TXJLlist.size() != 0) {
                            TXJLlist.clear();
                            TXJLadapter.notifyDataSetChanged();
                        }
                        // An empty page leaves the list as it is and shows a message. After a
                        // page-1 clear, that leaves the list empty.
                        if (data.getList().size() != 0) {
                            TXJLlist.addAll(data.getList());
                            TXJLadapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast("已加载全部数据");
                        }
                    }

                    @Override
                    public void onFailure(boolean isSystemError, String msg) {
                        ToastUtils.showToast(msg);
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // A failed load-more gives its page back, so the next asks for it again.
                        if (pageNum > 1 && pagename == pageNum) {
                            // For example, a failed page 3 sets pagename back to 2. If a refresh
                            // has already reset it to 1, the check fails and nothing is changed.
                            pagename--;
                        }
                    }
                });
    }
}
