/*
 * Shows a paged list fetched from the server, with pull-to-refresh and load-more. initView gives
 * the adapter the shared list and asks for page 1. It then wires refresh to reset the page counter
 * in the field to 1 and load-more to raise it, and both call getList. getList posts the user id, a
 * page size of 10 and the page number as JSON. Its callback stops both loading animations, then
 * clears or extends the shared list and notifies the adapter.
 */
package com.valtaren.jishu.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.valtaren.jishu.UI.adapter.XuFeiGuanLiAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.XuFeiGuanLiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class XuFeiGuanLiActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;

    /**
     * The adapter gets this list once, at construction, so every update changes it in place and
     * then calls notifyDataSetChanged to redraw.
     */
    private List<XuFeiGuanLiBean.ListBean> XFGLlist = new ArrayList<>();
    private XuFeiGuanLiAdapter XFGLadapter;
    /**
     * Page number of the latest request. It starts at 1, refresh sets it back to 1, and load-more
     * raises it by one before asking.
     */
    private int pagename;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xufeiguanli;
    }

    @Override
    public void initView() {
        tvTitleName.setText("续费管理");
        llTitleBack.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are inflated from item_xufeiguanli and read from the shared list held in the field
        // above.
        XFGLadapter=new XuFeiGuanLiAdapter(R.layout.item_xufeiguanli,XFGLlist,this);
        recyclerView.setAdapter(XFGLadapter);

        pagename=1;
            // The first page is requested while the screen is built, before either gesture can
            // fire.
            getList(pagename);
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the call, so after pages 1 and 2 are shown the next load-more asks
                // for page 3. onFailure undoes this if the request fails.
                pagename++;
                getList(pagename);
            }
        });


        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply take the page-1 path in onSuccess, so the old
                // rows are cleared instead of added to.
                pagename = 1;
                    getList(pagename);
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.ll_title_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so this check always matches.
        if(view.getId()==R.id.ll_title_back)
        {
            finish();
        }
    }

    //获取列表
    private void getList(int pagename){
        Map<String,Object> map=new HashMap<>();
        // pageSize goes in as the string "10" and pageNum as an int, so Gson writes one as a JSON
        // string and the other as a number.
        map.put("userId", MyApplication.spImp.getUser_id());
        map.put("pageSize","10");
        map.put("pageNum",pagename);
        String haoma = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), haoma);
        RetrofitService.getList(body).subscribe(new BaseObserver<XuFeiGuanLiBean>() {
            @Override
            public void onSuccess(XuFeiGuanLiBean data, String msg) {
                // Both finish calls run on every reply because the callback does not record which
                // gesture started the request.
                easylayout.finishLoadMore();
                easylayout.finishRefresh();

                // This reads the parameter, so the page this reply answers decides the outcome.
                // Page 1 replaces the list and any other page appends. Example: with
                // pages 1 and 2 shown (20 rows), a refresh clears them and shows the new first 10.
                if (pagename == 1 && XFGLlist.size() != 0) {
                    XFGLlist.clear();
                    XFGLadapter.notifyDataSetChanged();
                }

                // An empty page means everything is loaded, so nothing is added.
                if (data.getList().size() != 0) {
                    XFGLlist.addAll(data.getList());
                    XFGLadapter.notifyDataSetChanged();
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
                if (pagename > 1 && XuFeiGuanLiActivity.this.pagename == pagename) {
                    // The second test skips the undo when a newer request has moved the counter
                    // meanwhile. For example, if a refresh reset it to 1 while page 3 was loading,
                    // the failure of page 3 leaves it at 1.
                    XuFeiGuanLiActivity.this.pagename--;
                }
            }
        });

    }

}
