/*
 * Shows a paged vertical list of HtmlBean.ListBean entries and opens WebActivity for a tapped
 * entry. All setup runs in lazyLoad, not initView. lazyLoad builds the adapter over HtmlBeanlist,
 * requests page 1, and wires pull-to-refresh (back to page 1) and load-more (next page) on the
 * SmartRefreshLayout. gethomeUrlData posts a JSON page request through RetrofitService. Its
 * callbacks end both refresh animations, then replace or extend HtmlBeanlist, or step the page
 * counter back on failure.
 */
package com.valtaren.jishu.UI.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtaren.jishu.Base.BaseFragment;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.WebActivity;
import com.valtaren.jishu.UI.adapter.HtmlAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.HtmlBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShouYeFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Handed to HtmlAdapter by reference, so every change here is followed by notifyDataSetChanged
     * to keep the list view in step.
     */
    private List<HtmlBean.ListBean> HtmlBeanlist = new ArrayList<>();
    private HtmlAdapter adapter;

    /**
     * Current 1-based page number. A successful response for page 1 replaces the list instead of
     * appending to it, and a failed load-more steps it back.
     */
    private int pagename;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmeng_shouye;
    }

    @Override
    protected void initView() {
    }

    /**
     * Because the adapter is created here, the adapter field stays null until lazyLoad has run.
     */
    @Override
    protected void lazyLoad() {
        tvTitleName.setText("首页");
        llTitleBack.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new HtmlAdapter(R.layout.item_html, HtmlBeanlist, getContext());
        recyclerView.setAdapter(adapter);
        pagename = 1;
        gethomeUrlData(pagename);
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, pagename is 2; pulling up makes it 3 and
                // requests page 3.
                pagename++;
                gethomeUrlData(pagename);
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear HtmlBeanlist before adding the
                // fresh first page.
                pagename = 1;
                gethomeUrlData(pagename);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes HtmlBeanlist directly, because the adapter was built over this
                // same list.
                String homeUrl = HtmlBeanlist.get(position).getHomeUrl();
                String homeName = HtmlBeanlist.get(position).getHomeName();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("HomeUrl", homeUrl);
                intent.putExtra("homeName", homeName);
                startActivity(intent);
            }
        });
    }


    /**
     * The parameter shadows the field, so both callbacks see the page this request was sent for
     * even if the field has moved on since.
     */
    private void gethomeUrlData(final int pagename) {
        Map<String, Object> map = new HashMap<>();
        // pageNum is sent as a number and pageSize as a string, so Gson writes for example
        // {"pageNum":3,"pageSize":"10"} (HashMap key order may vary).
        map.put("pageNum", pagename);
        map.put("pageSize", "10");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitService.gethomeUrlData(body).subscribe(new BaseObserver<HtmlBean>() {
            @Override
            public void onSuccess(HtmlBean htmlBean, String s) {
                // Both finish calls are needed because the same callback serves the first load,
                // refresh and load-more.
                easylayout.finishLoadMore();
                easylayout.finishRefresh();
                // This reads the parameter, so the clear follows the page this response answers.
                if (pagename == 1) {
                    if (HtmlBeanlist.size() != 0) {
                        HtmlBeanlist.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // An empty page leaves the list as it is and only shows a toast.
                if (htmlBean.getList().size() != 0) {
                    HtmlBeanlist.addAll(htmlBean.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast("已加载全部数据");
                }
            }

            @Override
            public void onFailure(boolean b, String s) {
                ToastUtils.showToast(s);
                easylayout.finishLoadMore();
                easylayout.finishRefresh();
                // A failed load-more gives its page back, so the next asks for it again.
                if (pagename > 1 && ShouYeFragment.this.pagename == pagename) {
                    // Example: load-more raised the field to 3 and page 3 fails, so the field
                    // returns to 2. If a refresh has since set the field to 1, the guard skips the
                    // decrement.
                    ShouYeFragment.this.pagename--;
                }
            }
        });
    }
}
