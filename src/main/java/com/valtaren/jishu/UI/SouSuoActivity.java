/*
 * Searches products by keyword and pages the results into a two-column grid with pull-to-refresh
 * and load-more, beside a hot-keyword list fetched at start and a search history kept in
 * MyApplication.spImp as a JSON string array. Three panels take turns on screen: llGoodhot for hot
 * keywords and history, easylayout for results, and llNull for no results. Search clicks, focus
 * changes and server replies switch between them. All searches go through getGoodsByTitle, and
 * pagename carries the current page between the search entry points and the refresh and load-more
 * listeners.
 */
package com.valtaren.jishu.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.adapter.GoodsHotListAdapter;
import com.valtaren.jishu.UI.adapter.LiShiSouSuoAdapter;
import com.valtaren.jishu.UI.adapter.ShuJuAdapter;
import com.valtaren.jishu.Utils.LogUtils;
import com.valtaren.jishu.Utils.MyLayoutManager;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.GoodsHotListBean;
import com.valtaren.jishu.net.bean.ShuJuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SouSuoActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.et_edittext)
    EditText etEdittext;
    @BindView(R.id.tv_sousuo)
    TextView tvSousuo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;
    @BindView(R.id.rv_recisousuo)
    RecyclerView rvRecisousuo;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_lishijilu)
    RecyclerView rvLishijilu;
    @BindView(R.id.ll_goodhot)
    LinearLayout llGoodhot;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler through SouSuoActivity_ViewBinding,
        // which searches the window's decor view and throws if a required id is absent.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sousuo;
    }

    private GoodsHotListAdapter GHadapter;
    /**
     * Each list is changed in place with clear, add or remove, and then its adapter is notified.
     */
    private List<GoodsHotListBean> GHlist = new ArrayList<>();
    private ShuJuAdapter SJadapter;
    private List<ShuJuBean.ListBean> SJlist = new ArrayList<>();
    private LiShiSouSuoAdapter LSJLadapter;
    private List<String> LSJLlist = new ArrayList<>();
    /**
     * One-based page of the current search. A new search or a refresh sets it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pagename = 1;

    @Override
    public void initView() {
        // The screen opens with only the hot-keyword and history panel showing.
        llNull.setVisibility(View.GONE);
        easylayout.setVisibility(View.GONE);
        llGoodhot.setVisibility(View.VISIBLE);

        MyLayoutManager manager2 = new MyLayoutManager();
        manager2.setAutoMeasureEnabled(true);
        rvRecisousuo.setLayoutManager(manager2);
        GHadapter = new GoodsHotListAdapter(R.layout.item_goodhot, GHlist, this);
        rvRecisousuo.setAdapter(GHadapter);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        SJadapter = new ShuJuAdapter(R.layout.item_shuju, SJlist, this);
        recyclerView.setAdapter(SJadapter);

        // The list starts empty, so this clear only matters if initView runs again.
        if (LSJLlist.size() != 0) {
            LSJLlist.clear();
        }
        // An empty string means no history, which is what tv_clear stores, so parsing is skipped.
        // A stored ["b","a"] loads as two rows with "b" first.
        if (!MyApplication.spImp.getGoodhot().equals("")) {
            LSJLlist = new Gson().fromJson(MyApplication.spImp.getGoodhot(), new TypeToken<List<String>>() {
            }.getType());
        }
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvLishijilu.setLayoutManager(manager1);
        // The adapter is built after the possible reassignment at 113, so it gets the loaded list.
        LSJLadapter = new LiShiSouSuoAdapter(R.layout.item_lishijilu, LSJLlist, this);
        rvLishijilu.setAdapter(LSJLadapter);

        // This must follow adapter creation, since ClickListener sets listeners on all three
        // adapters.
        ClickListener();

        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pagename++;
                // Reads the text box at the moment of the gesture, so text edited after a search
                // changes the query for later pages.
                getGoodsByTitle(pagename, 2, etEdittext.getText().toString().trim());
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pagename = 1;
                getGoodsByTitle(pagename, 2, etEdittext.getText().toString().trim());
            }
        });

        goodsHotList();
    }

    @OnClick({R.id.ll_title_back, R.id.tv_clear, R.id.tv_sousuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_sousuo:
                if (etEdittext.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请填写搜索内容");
                } else {
                    etEdittext.clearFocus();
                    pagename = 1;
                    // Type 1 makes an empty reply show the no-results panel.
                    getGoodsByTitle(1, 1, etEdittext.getText().toString().trim());
                    // peekDecorView can return null, and the keyboard is only hidden when it does
                    // not.
                    View v = getWindow().peekDecorView();
                    if (null != v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // A term already in the history is left where it is and is not moved to the
                    // front.
                    boolean zaile = false;
                    for (int i = 0; i < LSJLlist.size(); i++) {
                        if (LSJLlist.get(i).equals(etEdittext.getText().toString().trim())) {
                            zaile = true;
                        }
                    }
                    if (!zaile) {
                        // Newest first. With 20 entries, adding "x" makes 21, and removing index
                        // 20 drops the oldest to bring it back to 20.
                        LSJLlist.add(0, etEdittext.getText().toString().trim());
                        if (LSJLlist.size() == 21) {
                            LSJLlist.remove(20);
                        }
                        // The whole list is written back as JSON after every change.
                        MyApplication.spImp.setGoodhot(new Gson().toJson(LSJLlist));
                        LSJLadapter.notifyDataSetChanged();
                    }
                    LogUtils.e("==============" + MyApplication.spImp.getGoodhot());
                }
                break;
            case R.id.tv_clear:
                if (LSJLlist.size() != 0) {
                    LSJLlist.clear();
                    // Stores "" instead of "[]", so initView skips parsing next time.
                    MyApplication.spImp.setGoodhot("");
                    LSJLadapter.notifyDataSetChanged();
                }
                break;
        }
    }

    // type == 1搜索框搜索 /2下拉加载
    private void getGoodsByTitle(int pagenum, int type, String title) {
        // Every page holds 10 items, and the page number is sent as a string inside the JSON body.
        Map<String, String> stringStringHashMap = new HashMap<String, String>();
        stringStringHashMap.put("pageSize", "10");
        stringStringHashMap.put("pageNum", pagenum + "");
        stringStringHashMap.put("title", title);
        String strEntity = new Gson().toJson(stringStringHashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strEntity);
        RetrofitService.getGoodsByTitle(body).subscribe(new BaseObserver<ShuJuBean>() {

            @Override
            public void onSuccess(ShuJuBean o, String msg) {
                // The same callback serves search, refresh and load-more, so both indicators are
                // stopped.
                easylayout.finishLoadMore();
                easylayout.finishRefresh();
                // This checks the pagenum argument, the page this reply answers, so page 1
                // replaces the list and later pages append, even if another request went out since.
                if (pagenum == 1 && SJlist.size() != 0) {
                    SJlist.clear();
                    SJadapter.notifyDataSetChanged();
                }
                if (o.getList().size() != 0) {
                    // llGoodhot is not touched here. Focus loss or the item handlers hide it.
                    easylayout.setVisibility(View.VISIBLE);
                    llNull.setVisibility(View.GONE);
                    SJlist.addAll(o.getList());
                    SJadapter.notifyDataSetChanged();
                } else {
                    // An empty reply on a fresh search shows the no-results view. On refresh or
                    // load-more, only a toast appears.
                    if (type == 1) {
                        llNull.setVisibility(View.VISIBLE);
                        easylayout.setVisibility(View.GONE);
                        llGoodhot.setVisibility(View.GONE);
                        ToastUtils.showToast("已加载全部数据");
                    }
                    if (type == 2) {
                        ToastUtils.showToast("已加载全部数据");
                    }
                }
            }

            @Override
            public void onFailure(boolean isNetWorkError, String msg) {
                easylayout.finishLoadMore();
                easylayout.finishRefresh();
                ToastUtils.showToast(msg);
                // A failed load-more gives its page back, so the next asks for it again.
                if (pagenum > 1 && pagename == pagenum) {
                    // The equality check leaves pagename alone if a newer search has reset it. If
                    // an old page-3 failure arrives after a new search set pagename to 1, it stays
                    // 1.
                    pagename--;
                }
            }
        });
    }

    /**
     * Posts an empty JSON object and gets the hot keywords.
     */
    private void goodsHotList() {
        Map<String, String> stringStringHashMap = new HashMap<String, String>();
        String strEntity = new Gson().toJson(stringStringHashMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                strEntity);
        RetrofitService.goodsHotList(body).subscribe(new BaseObserver<List<GoodsHotListBean>>() {
            @Override
            public void onSuccess(List<GoodsHotListBean> o, String msg) {
                // An empty reply keeps the previous keywords. Either way the results and
                // no-results panels are hidden.
                if (o.size() != 0) {
                    if (GHlist.size() != 0) {
                        GHlist.clear();
                    }
                    GHlist.addAll(o);
                    GHadapter.notifyDataSetChanged();
                    easylayout.setVisibility(View.GONE);
                    llNull.setVisibility(View.GONE);
                } else {
                    easylayout.setVisibility(View.GONE);
                    llNull.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(boolean isNetWorkError, String msg) {
                // On failure only a toast is shown, and GHlist stays as it was.
                ToastUtils.showToast(msg);
            }
        });
    }


    private void ClickListener() {
        SJadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SouSuoActivity.this, ShuJuXiangQingActivity.class);
                // Each numeric field goes through + "" so every extra except the ones passed as
                // they are arrives as a String.
                intent.putExtra("title", SJlist.get(position).getTitle());
                intent.putExtra("detail", SJlist.get(position).getDetail());
                intent.putExtra("detailImg", SJlist.get(position).getDetailImg());
                intent.putExtra("price", SJlist.get(position).getPrice() + "");
                intent.putExtra("vipPrice", SJlist.get(position).getVipPrice() + "");
                intent.putExtra("dataType", SJlist.get(position).getDataType());
                intent.putExtra("id", SJlist.get(position).getId() + "");
                intent.putExtra("sellNum", SJlist.get(position).getSellNum() + "");
                intent.putExtra("dataPvw", SJlist.get(position).getDataPvw());
                startActivity(intent);
            }
        });
        GHadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_goodhot:
                        // Focus moves to the grid, so the focus listener also hides llGoodhot. The
                        // tapped keyword is searched from page 1 as a fresh search but is not
                        // added to the history.
                        etEdittext.clearFocus();
                        recyclerView.requestFocus();
                        pagename = 1;
                        etEdittext.setText(GHlist.get(position).getName());
                        llGoodhot.setVisibility(View.GONE);
                        getGoodsByTitle(pagename, 1, GHlist.get(position).getName());
                        View v = getWindow().peekDecorView();
                        if (null != v) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        break;
                }
            }
        });
        LSJLadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // Deleting the last entry stores "[]", which initView parses as an empty
                        // list.
                        LSJLlist.remove(position);
                        MyApplication.spImp.setGoodhot(new Gson().toJson(LSJLlist));
                        LSJLadapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        LSJLadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                etEdittext.clearFocus();
                recyclerView.requestFocus();
                pagename = 1;
                // Reruns a history term as a fresh page-1 search, leaving the history order
                // unchanged.
                etEdittext.setText(LSJLlist.get(position));
                llGoodhot.setVisibility(View.GONE);
                getGoodsByTitle(pagename, 1, LSJLlist.get(position));
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        etEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus brings back the hot and history panel over the results. Losing
                // focus only hides it, and the search reply decides between results and
                // no-results.
                if (b) {
                    llGoodhot.setVisibility(View.VISIBLE);
                    easylayout.setVisibility(View.GONE);
                    llNull.setVisibility(View.GONE);
                } else {
                    llGoodhot.setVisibility(View.GONE);
                }
            }
        });
    }
}
