/*
 * Lists the current user's goods, requested with status "1" and ten per page, in a pull-to-refresh
 * RecyclerView, and lets the user open, edit, restatus or delete one. onResume and a pull-down
 * reset pagename to 1, while a pull-up increments it; each then calls selectGoodsByPublisherId,
 * whose reply replaces SJlist for page 1 and appends to it otherwise. A row's ll_gengduo child
 * opens showPopwindow, whose buttons start another screen or confirm through finishdialog before
 * calling updateGoodsStatus or goodsDelete. On success those drop the row from SJlist by position.
 * SJlist is shared by the adapter, the click handlers and every network callback.
 */
package com.valtaren.jishu.UI;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.valtaren.jishu.UI.adapter.WoFaBuDeAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.ShuJuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WoXiaJiaDeActivity extends BaseActivity {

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
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    /**
     * Popup most recently built by showPopwindow; each call replaces it, and the success handlers
     * of both network calls dismiss whichever popup it holds when the reply arrives.
     */
    private PopupWindow window;
    /**
     * Handed to the adapter by reference in initView, so every change is made to this same object
     * and followed by notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<ShuJuBean.ListBean> SJlist = new ArrayList<>();
    private WoFaBuDeAdapter WFBDadapter;
    /**
     * Page of the latest list request: 1 after resume or refresh, one higher per load-more, and
     * stepped back by onFailure when a load-more fails.
     */
    private int pagename;
    @Override
    public int getLayoutId() {
        return R.layout.activity_wofabude;
    }

    @Override
    public void initView() {
        tvTitleName.setText("已下架的 ");
        llTitleBack.setVisibility(View.VISIBLE);
        tvTrue.setVisibility(View.GONE);

        //RecyclerView 设置LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(WoXiaJiaDeActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Empties the list if rows are already present when initView runs, so the adapter built
        // next starts with no rows.
        if (SJlist.size() != 0) {
            SJlist.clear();
        }
        WFBDadapter = new WoFaBuDeAdapter(R.layout.item_wofabude, SJlist, this);
        recyclerView.setAdapter(WFBDadapter);

        // Copies the tapped row's fields into extras for the detail screen; price, vipPrice, id
        // and sellNum are joined onto "" so they arrive as strings, and readyGo carries a fixed
        // label.
        WFBDadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WoXiaJiaDeActivity.this, ShuJuXiangQingActivity.class);
                intent.putExtra("readyGo", "我下架的");
                intent.putExtra("title", SJlist.get(position).getTitle());
                intent.putExtra("detail", SJlist.get(position).getDetail());
                intent.putExtra("detailImg", SJlist.get(position).getDetailImg());
                intent.putExtra("price", "" + SJlist.get(position).getPrice());
                intent.putExtra("vipPrice", "" + SJlist.get(position).getVipPrice());
                intent.putExtra("dataType", SJlist.get(position).getDataType());
                intent.putExtra("id", "" + SJlist.get(position).getId());
                intent.putExtra("sellNum", "" + SJlist.get(position).getSellNum());
                intent.putExtra("dataPvw", SJlist.get(position).getDataPvw());
                intent.putExtra("coverImg", SJlist.get(position).getCoverImg());
                intent.putExtra("dataAddr", SJlist.get(position).getDataAddr());

                startActivity(intent);
            }
        });
        WFBDadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ll_gengduo child is handled; clicks on any other child view do nothing.
                switch (view.getId()) {

                    case R.id.ll_gengduo:
                        showPopwindow(position);
                        break;
                }
            }
        });
        // Increments before the request, e.g. with page 1 shown a pull-up asks for page 2;
        // onFailure brings pagename back to 1 if that request fails.
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagename++;
                selectGoodsByPublisherId(pagename);
            }
        });
        // Resetting to 1 makes the reply replace the list rather than append to it.
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagename = 1;
                selectGoodsByPublisherId(pagename);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the list from page 1 each time the screen returns to the front, dropping any
        // further pages loaded before.
        pagename = 1;
        selectGoodsByPublisherId(pagename);
    }

    /**
     * Posts a JSON object of strings built from the stored user id, a fixed page size of "10", the
     * given page and status "1"; the reply handlers read page, not pagename.
     */
    private void selectGoodsByPublisherId(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("publisherId", MyApplication.spImp.getUser_id());
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page));
        map.put("status", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.selectGoodsByPublisherId(requestBody)
                .subscribe(new BaseObserver<ShuJuBean>() {
                    @Override
                    public void onSuccess(ShuJuBean data, String message) {
                        // The same callback serves both pull-down and pull-up, so both indicators
                        // are stopped.
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // Reads the page argument, not the field, so the check uses the page this
                        // response answers even when another request went out since.
                        if (page == 1) {
                            if (SJlist.size() != 0) {
                                SJlist.clear();
                            }
                        }
                        // An empty page leaves the list as it is and shows a toast. On page 1 the
                        // list was cleared just above, so an empty first page gives an empty list
                        // plus the toast.
                        if (data.getList().size() != 0) {
                            SJlist.addAll(data.getList());
                        } else {
                            ToastUtils.showToast("已加载全部数据");
                        }
                        WFBDadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(boolean interception, String message) {
                        ToastUtils.showToast(message);
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // A failed load-more gives its page back, so the next asks for it again.
                        if (page > 1 && pagename == page) {
                            pagename--;
                        }
                    }
                });
    }

    /**
     * Sends the goods id with status "0". On success it removes the row locally instead of
     * reloading, then closes the confirm dialog and the popup. On failure only the dialog closes,
     * so the popup stays open.
     */
    private void updateGoodsStatus(String GoodsId, final int postion) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", GoodsId);
        map.put("status", "0");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.updateGoodsStatus(requestBody)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        SJlist.remove(postion);
                        WFBDadapter.notifyDataSetChanged();
                        finishdialog.cancel();
                        window.dismiss();
                    }

                    @Override
                    public void onFailure(boolean interception, String message) {
                        ToastUtils.showToast(message);
                        finishdialog.cancel();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick method to this activity's views through
        // WoXiaJiaDeActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * Only the back area is bound to this method, so finish is the one action.
     */
    @OnClick(R.id.ll_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_title_back:
                finish();
                break;
        }
    }
    @SuppressLint("SetTextI18n")
    private void showPopwindow(final int position) {
        // Each call inflates a fresh popwindow_wofabude view. The position passed in is captured
        // by every button listener below.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_wofabude, null);
        window = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives touches and the back key. The background, a
        // ColorDrawable of 0, is fully transparent.
        window.setFocusable(true);
        ColorDrawable drawable = new ColorDrawable(0);
        window.setBackgroundDrawable(drawable);
        //添加弹出，弹入的动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Shown full width at the bottom of the window that holds ll_pop, with no offset.
        window.showAtLocation((View) findViewById(R.id.ll_pop), Gravity.BOTTOM, 0, 0);
        Button btn_bianji = view.findViewById(R.id.btn_bianji);
        Button btn_xiajia =  view.findViewById(R.id.btn_xiajia);
        Button btn_shanchu =  view.findViewById(R.id.btn_shanchu);
        Button btn_quxiao =  view.findViewById(R.id.btn_quxiao);
        Button btn_yulan =  view.findViewById(R.id.btn_yulan);

        // Hides the preview button and relabels btn_xiajia before the listeners are attached.
        btn_yulan.setVisibility(View.GONE);
        btn_xiajia.setText("上架");

        btn_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WoXiaJiaDeActivity.this, ShuJuFaBuActivity.class);
                intent.putExtra("name", "修改");
                intent.putExtra("id", "" + SJlist.get(position).getId());
                intent.putExtra("title", SJlist.get(position).getTitle());
                intent.putExtra("detail", SJlist.get(position).getDetail());
                intent.putExtra("dataType", SJlist.get(position).getDataType());
                intent.putExtra("dataAddr", SJlist.get(position).getDataAddr());
                intent.putExtra("dataPvw", SJlist.get(position).getDataPvw());
                intent.putExtra("coverImg", SJlist.get(position).getCoverImg());
                intent.putExtra("detailImg", SJlist.get(position).getDetailImg());
                intent.putExtra("price", "" +  SJlist.get(position).getPrice());
                intent.putExtra("vipPrice", "" +  SJlist.get(position).getVipPrice());
                startActivity(intent);
                // Starts the edit screen in its "修改" mode with the row's fields, then closes the
                // popup; the list reloads from page 1 when this screen resumes.
                window.dismiss();
            }
        });
        btn_xiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's button listeners are set again on every tap, replacing those from
                // earlier openings, so btn_yes always acts on this popup's position.
                finishdialog.shangjiaGoods();
                finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v2 -> finishdialog.cancel());
                finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v1 -> {
                    // One request per opening: a second tap before the reply sends nothing.
                    v1.setOnClickListener(null);
                    // The numeric id is joined onto "" to build the string the request map needs.
                    updateGoodsStatus("" + SJlist.get(position).getId(), position);
                });
            }
        });

        btn_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishdialog.deleteGoods();
                finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v2 -> finishdialog.cancel());
                finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v1 -> {
                    // The same one-shot guard as for the status change, so one confirmation sends
                    // one delete.
                    v1.setOnClickListener(null);
                    goodsDelete("" + SJlist.get(position).getId(), position);
                });
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Sends only the id through RetrofitService.goodsDelete. Success and failure handling match
     * updateGoodsStatus: remove the row at position and close both windows, or toast and close
     * only the dialog.
     */
    private void goodsDelete(String id, final int position) {
        RetrofitService.goodsDelete(id)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        SJlist.remove(position);
                        WFBDadapter.notifyDataSetChanged();
                        finishdialog.cancel();
                        window.dismiss();
                    }

                    @Override
                    public void onFailure(boolean interception, String message) {
                        ToastUtils.showToast(message);
                        finishdialog.cancel();
                    }
                });
    }
}
