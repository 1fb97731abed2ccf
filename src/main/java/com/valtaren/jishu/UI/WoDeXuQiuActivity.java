/*
 * Shows the signed-in user's demands as a paged list with pull-to-refresh and load-more, opens a
 * detail screen when a row is tapped, and deletes a demand through a bottom popup and then a
 * confirmation dialog. initView wires the list and listeners and requests page 1. Each request's
 * reply either replaces or extends XQlist, which the adapter displays. The pagename field is
 * shared by the refresh listener, the load-more listener and the failure handler. A row leaves
 * XQlist only after the server confirms the delete.
 */
package com.valtaren.jishu.UI;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.valtaren.jishu.UI.adapter.WoDeXuQiuAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.XuQiuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//我的需求页面
public class WoDeXuQiuActivity extends BaseActivity {

    /**
     * Current 1-based page number. It is set to 1 on first load and on pull-to-refresh,
     * incremented on load-more, and stepped back when a load-more fails.
     */
    private int pagename;
    /**
     * The popup shown most recently; each showPopwindow call replaces it, and both the cancel
     * button and a successful delete dismiss this instance.
     */
    private PopupWindow window;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wodexuqiu;
    }

    @Override
    public void initView() {
        tvTitleName.setText("我的需求");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Rows are changed only by editing XQlist and then calling notifyDataSetChanged, never
        // through adapter methods, so the two must be kept in step.
        WDXQadapter = new WoDeXuQiuAdapter(R.layout.item_wodexuqiu, XQlist, this);
        recyclerView.setAdapter(WDXQadapter);
        WDXQadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WoDeXuQiuActivity.this, XuQiuXiangQingActivity.class);
                // Each value is concatenated onto "" so every extra is a String; a null field
                // arrives as the text "null", and the id is passed as text, not as a number.
                intent.putExtra("id", "" + XQlist.get(position).getId());
                intent.putExtra("demandName", "" + XQlist.get(position).getDemandName());
                intent.putExtra("demandUrl", "" + XQlist.get(position).getDemandUrl());
                intent.putExtra("createTime", "" + XQlist.get(position).getCreateTime());
                intent.putExtra("needInfo", "" + XQlist.get(position).getNeedInfo());
                intent.putExtra("needImgurl", "" + XQlist.get(position).getNeedImgurl());
                startActivity(intent);
            }
        });
        WDXQadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's ll_gengduo child opens the popup; its position is what a later
                // delete removes.
                if (view.getId() == R.id.ll_gengduo) {
                    showPopwindow(position);
                }
            }
        });

        pagename = 1;
        getAppDemandByUser(pagename);

        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; if the request fails, onFailure
                // steps it back, so pages 1 and 2 loaded plus a failed request for 3 leaves
                // pagename at 2.
                ++pagename;
                getAppDemandByUser(pagename);
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply take the replace path, so a refresh after three
                // pages shows only the first ten rows again.
                pagename = 1;
                getAppDemandByUser(pagename);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    private WoDeXuQiuAdapter WDXQadapter;
    /**
     * Holds every row loaded so far, in page order, starting empty; the adapter and the item click
     * handlers index into it by position.
     */
    private List<XuQiuBean.ListBean> XQlist = new ArrayList<>();

    /**
     * Posts a JSON body such as {"userId":…, "pageSize":"10", "pageNum":3}. pageSize is sent as a
     * string and pageNum as a number. The pagename parameter, not the field, decides how the reply
     * is merged.
     */
    private void getAppDemandByUser(int pagename) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.spImp.getUser_id());
        map.put("pageSize", "10");
        map.put("pageNum", pagename);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.getAppDemandByUser(body)
                .subscribe(new BaseObserver<XuQiuBean>() {
                               @Override
                               public void onSuccess(XuQiuBean xuQiuBean, String s) {
                                   // Both indicators are stopped on every reply, because the same
                                   // method serves refresh and load-more and the reply does not
                                   // say which one started it.
                                   easylayout.finishLoadMore();
                                   easylayout.finishRefresh();
                                   // This reads the parameter, the page this response answers. A
                                   // response for page 1 replaces the rows; any later page appends.
                                   if (pagename == 1) {
                                       // The clear is skipped when the list is already empty,
                                       // which avoids a redundant redraw on the first load.
                                       if (XQlist.size() != 0) {
                                           XQlist.clear();
                                           WDXQadapter.notifyDataSetChanged();
                                       }
                                   }
                                   // An empty page leaves pagename where it is. After pages 1 and
                                   // 2, an empty page 3 shows the toast, and the next load-more
                                   // asks for page 4. An empty page 1 leaves the list cleared.
                                   if (xuQiuBean.getList().size() != 0) {
                                       XQlist.addAll(xuQiuBean.getList());
                                       WDXQadapter.notifyDataSetChanged();
                                   }else {
                                       ToastUtils.showToast("已加载全部数据");
                                   }
                               }

                               @Override
                               public void onFailure(boolean isNetWorkError, String str) {
                                   ToastUtils.showToast(str);
                                   easylayout.finishLoadMore();
                                   easylayout.finishRefresh();
                                   // A failed load-more gives its page back, so the next asks for
                                   // it again.
                                   if (pagename > 1 && WoDeXuQiuActivity.this.pagename == pagename) {
                                       WoDeXuQiuActivity.this.pagename--;
                                   }
                               }
                           }
                );
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;

    /**
     * Builds a fresh popup for the tapped row, anchored at the bottom of the screen. Its delete
     * button hands off to finishdialog, whose yes button calls deletedemand with the row's id and
     * position.
     */
    private void showPopwindow(int position) {
        // 利用layoutInflater获取弹窗 view
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_wodexuqiu, null);
        window = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Focus together with a non-null background lets the back key and touches outside the
        // popup close it.
        window.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.ll_pop), Gravity.BOTTOM, 0, 0);

        Button btn_shanchu = view.findViewById(R.id.btn_shanchu);
        Button btn_quxiao = view.findViewById(R.id.btn_quxiao);
        btn_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishdialog.deleteXuQiu();
                finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(view1 -> finishdialog.cancel());
                finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(view2 -> {
                    // Deletion starts only from the confirmation's yes button; no just closes the
                    // dialog. A second tap before the reply sends nothing.
                    view2.setOnClickListener(null);
                    // The position was fixed when the popup opened, and the id is sent as text.
                    deletedemand(XQlist.get(position).getId() + "", position);
                });
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
    }

    /**
     * The local removal, the dialog close and the popup dismissal all wait for a successful reply.
     * On failure, only the dialog closes and the popup stays open, so tapping delete again wires
     * the dialog buttons afresh.
     */
    private void deletedemand(String id, int position) {
        RetrofitService.deletedemand(id)
                .subscribe(new BaseObserver<String>() {
                               @Override
                               public void onSuccess(String o, String s) {
                                   // Removes by index rather than by id, so it relies on XQlist
                                   // not having changed since the popup opened.
                                   XQlist.remove(position);
                                   WDXQadapter.notifyDataSetChanged();
                                   finishdialog.cancel();
                                   window.dismiss();
                               }

                               @Override
                               public void onFailure(boolean b, String s) {
                                   ToastUtils.showToast(s);
                                   finishdialog.cancel();
                               }
                           }
                );
    }
}
