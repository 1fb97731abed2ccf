/*
 * Shows a paged list of demand entries from the server and opens a detail screen or an add screen
 * from it. lazyLoad connects a vertical RecyclerView to XQlist through XuQiuAdapter and then loads
 * page 1. Pull-to-refresh goes back to page 1 and load-more asks for the next page, both through
 * getDemand. The field pagename holds the last page requested and is shared by those listeners and
 * the failure callback, while each response callback works on the page number it started with.
 */
package com.valtaren.jishu.UI.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtaren.jishu.Base.BaseFragment;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.XuQiuTianJiaActivity;
import com.valtaren.jishu.UI.XuQiuXiangQingActivity;
import com.valtaren.jishu.UI.adapter.XuQiuAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.XuQiuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 需求信息
 */
public class XuQiuFragment extends BaseFragment {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_xuqiu)
    LinearLayout llXuqiu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;

    /**
     * Page counter starting at 1. Load-more raises it before the request, and a failed load-more
     * lowers it again.
     */
    private int pagename;
    /**
     * XQlist is the list given to the adapter and the list the item click reads from, so every
     * change to it here is followed by notifyDataSetChanged.
     */
    private List<XuQiuBean.ListBean> XQlist = new ArrayList<>();
    private XuQiuAdapter XQadapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_xuqiu;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        tvTitleName.setText("需求");
        LinearLayoutManager LayoutManager = new LinearLayoutManager(getContext());
        LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(LayoutManager);
        XQadapter = new XuQiuAdapter(R.layout.item_xuqiu, XQlist, getContext());
        recyclerView.setAdapter(XQadapter);

        // The click position is used as an index into XQlist.
        XQadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), XuQiuXiangQingActivity.class);
                // Each extra is sent as a String built by concatenating with an empty string, so a
                // number arrives as its decimal text and a null field arrives as the text "null".
                intent.putExtra("id", "" + XQlist.get(position).getId());
                intent.putExtra("demandName", "" + XQlist.get(position).getDemandName());
                intent.putExtra("demandUrl", "" + XQlist.get(position).getDemandUrl());
                intent.putExtra("createTime", "" + XQlist.get(position).getCreateTime());
                intent.putExtra("needInfo", "" + XQlist.get(position).getNeedInfo());
                intent.putExtra("needImgurl", "" + XQlist.get(position).getNeedImgurl());
                startActivity(intent);
            }
        });
        pagename = 1;
        getDemand(pagename);
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request so the callbacks can tell which page they belong to.
                // For example, after pages 1 and 2 have loaded, a pull up asks for page 3.
                pagename += 1;
                getDemand(pagename);
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagename = 1;
                getDemand(pagename);
            }
        });
    }

    @OnClick({R.id.ll_xuqiu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xuqiu:
                // The add screen opens only when getis_huiyuan() returns something other than "0".
                // For "0", finishdialog is shown instead, and its btn_no listener is set again on
                // each show and only cancels the dialog.
                if (MyApplication.spImp.getis_huiyuan().equals("0")) {
                    finishdialog.ShuJuShow();
                    finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishdialog.cancel();
                        }
                    });
                }else {
                    readyGo(XuQiuTianJiaActivity.class);
                }
                break;
        }
    }

    //全部需求
    private void getDemand(int pagename) {
        // The parameter shadows the field of the same name, so the callbacks below see the page
        // this request was made for, not the current counter.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.spImp.getUser_id());//用户ID
        // Gson writes pageSize as the string "10" and pageNum as a number, for example
        // "pageSize":"10","pageNum":3.
        map.put("pageSize", "10");//页面记录条数
        map.put("pageNum", pagename);//页面号
        RetrofitService.getDemand(RequestBody.create
                (MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
                .subscribe(new BaseObserver<XuQiuBean>() {
                    @Override
                    public void onSuccess(XuQiuBean data, String message) {
                        // Both indicators are finished on every reply because the reply does not
                        // record whether a refresh or a load-more started it.
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // This reads the parameter, the page this response answers. On page 1 the
                        // list is emptied so refreshed rows replace the old ones instead of being
                        // appended.
                        if (pagename == 1 && XQlist.size() != 0){
                            XQlist.clear();
                            XQadapter.notifyDataSetChanged();
                        }

                        // An empty page appends nothing and shows a toast. On page 1 this leaves
                        // the list empty after the clear above.
                        if (data.getList().size() != 0) {
                            XQlist.addAll(data.getList());
                            XQadapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast("已加载全部数据");
                        }
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String errorMsg) {
                        // The error text is shown whether or not isNetWorkError is set.
                        ToastUtils.showToast(errorMsg);
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // A failed load-more gives its page back, so the next asks for it again.
                        if (pagename > 1 && XuQiuFragment.this.pagename == pagename) {
                            // Example: the counter is at 3 and the request for page 3 fails, so
                            // the counter goes back to 2 and the next pull up asks for page 3
                            // again. If a refresh has reset the counter to 1 in the meantime, the
                            // two values no longer match and nothing changes.
                            XuQiuFragment.this.pagename--;
                        }
                    }
                });
    }
}
