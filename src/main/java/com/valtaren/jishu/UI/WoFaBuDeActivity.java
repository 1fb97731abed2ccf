/*
 * Shows the signed-in user's goods with status "0" in a paged pull-to-refresh list, and lets the
 * user open, edit, take down or delete each one. Every load goes through selectGoodsByPublisherId,
 * which posts a JSON body and then, in its callback, either replaces or extends SJlist before
 * telling the adapter. Refresh, load-more and onResume share the pagename counter. Tapping an
 * item's ll_gengduo child opens a bottom PopupWindow. Its take-down and delete buttons confirm
 * through finishdialog and then call updateGoodsStatus or goodsDelete, which remove the row by its
 * position on success.
 */
package com.valtaren.jishu.UI;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.valtaren.jishu.UI.adapter.WoFaBuDeAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.ShuJuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WoFaBuDeActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the popup most recently opened by showPopwindow; the success callbacks of the
     * take-down and delete requests dismiss whatever this field points to.
     */
    private PopupWindow window;
    private WoFaBuDeAdapter WFBDadapter;
    /**
     * The adapter is built on this same list object, so rows change by mutating it and calling
     * notifyDataSetChanged, and adapter positions index straight into it.
     */
    private List<ShuJuBean.ListBean> SJlist = new ArrayList<>();
    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    /**
     * Current page number, starting at 1. It is shared by refresh, load-more and onResume, and a
     * failed load-more steps it back.
     */
    private int pagename;


    @Override
    public void initView() {
        tvTitleName.setText("我发布的");
        llTitleBack.setVisibility(View.VISIBLE);
        tvTrue.setVisibility(View.VISIBLE);
        tvTrue.setText("已下架的");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list is passed by reference rather than copied here, which is why SJlist must never
        // be reassigned after this line.
        WFBDadapter = new WoFaBuDeAdapter(R.layout.item_wofabude, SJlist,this);
        recyclerView.setAdapter(WFBDadapter);
        WFBDadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every value travels as a string extra, with numbers turned into text by
                // appending "", and readyGo tells the details screen which list it came from.
                Intent intent = new Intent(WoFaBuDeActivity.this, ShuJuXiangQingActivity.class);
                intent.putExtra("readyGo","我发布的");
                intent.putExtra("title", SJlist.get(position).getTitle());
                intent.putExtra("detail", SJlist.get(position).getDetail());
                intent.putExtra("detailImg", SJlist.get(position).getDetailImg());
                intent.putExtra("price", SJlist.get(position).getPrice()+"");
                intent.putExtra("vipPrice", SJlist.get(position).getVipPrice()+"");
                intent.putExtra("dataType", SJlist.get(position).getDataType());
                intent.putExtra("id", SJlist.get(position).getId()+"");
                intent.putExtra("sellNum", SJlist.get(position).getSellNum()+"");
                intent.putExtra("dataPvw", SJlist.get(position).getDataPvw());
                intent.putExtra("coverImg", SJlist.get(position).getCoverImg());
                intent.putExtra("dataAddr", SJlist.get(position).getDataAddr());
                startActivity(intent);
            }
        });
        WFBDadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the ll_gengduo child opens the popup; clicks on any other registered child
                // are ignored.
                if (view.getId() == R.id.ll_gengduo){
                    showPopwindow(position);
                }
            }
        });
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the request is sent, and a failed request steps
                // it back in onFailure.
                pagename++;
                selectGoodsByPublisherId(pagename);
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list rather than append to it.
                pagename = 1;
                selectGoodsByPublisherId(pagename);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example after editing an item, reloads page 1 and drops
        // any further pages loaded before.
        pagename = 1;
        selectGoodsByPublisherId(pagename);
    }

    //根据发布者ID查询数据
    private void selectGoodsByPublisherId(int pagename) {
        // Page 2, for example, sends {"publisherId": <user id>, "pageSize": "10", "pageNum": "2",
        // "status": "0"}, every value a string, serialized by Gson.
        Map<String, String> map = new HashMap<>();
        map.put("publisherId", MyApplication.spImp.getUser_id());
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(pagename));
        map.put("status", "0");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.selectGoodsByPublisherId(requestBody)
                .subscribe(new BaseObserver<ShuJuBean>() {
                    @Override
                    public void onSuccess(ShuJuBean result, String msg) {
                        // Both indicators are stopped because the callback can't tell whether
                        // refresh, load-more or onResume made the request.
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // The argument is read here, the page this response answers. Page 1
                        // replaces the list and later pages append to it.
                        if (pagename == 1 && SJlist.size() != 0) {
                            SJlist.clear();
                        }
                        // An empty page marks the end. With 23 items, pages 1 to 3 hold 10, 10 and
                        // 3, and a load-more for page 4 returns nothing and shows the toast.
                        if (result.getList().size() != 0) {
                            SJlist.addAll(result.getList());
                        } else {
                            ToastUtils.showToast("已加载全部数据");
                        }
                        WFBDadapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(boolean b, String msg) {
                        ToastUtils.showToast(msg);
                        easylayout.finishLoadMore();
                        easylayout.finishRefresh();
                        // A failed load-more gives its page back, so the next asks for it again.
                        if (pagename > 1 && WoFaBuDeActivity.this.pagename == pagename) {
                            WoFaBuDeActivity.this.pagename--;
                        }
                    }
                });
    }

    //商品下架
    private void updateGoodsStatus(String id, int postion) {
        // The item is named by its id alone, and status "1" is what this request sends to take it
        // down.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", "1");
        //创建请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.updateGoodsStatus(body)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // The index was captured when the popup opened, so it names the right row
                        // only while SJlist has not changed since then.
                        SJlist.remove(postion);
                        WFBDadapter.notifyDataSetChanged();
                        // The dialog closes first, then the popup; on failure only the dialog
                        // closes, leaving the popup open for another choice.
                        finishdialog.cancel();
                        window.dismiss();
                    }

                    @Override
                    public void onFailure(boolean b, String msg) {
                        ToastUtils.showToast(msg);
                        finishdialog.cancel();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wofabude;
    }

    @OnClick({R.id.ll_title_back, R.id.tv_true})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            // Opens the screen listing goods already taken down.
            case R.id.tv_true:
                readyGo(WoXiaJiaDeActivity.class);
                break;
        }
    }

    private void showPopwindow(int postion) {
        View cView =
                ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_wofabude, null);
        window = new PopupWindow(cView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key events such as Back, and the ColorDrawable has alpha 0, so
        // it sets a background without showing any color.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        //设置弹出窗体动画效果
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置窗口显示的位置
        window.showAtLocation((View) findViewById(R.id.ll_pop), Gravity.BOTTOM, 0, 0);
        Button btn_bianji = cView.findViewById(R.id.btn_bianji);
        Button btn_xiajia = cView.findViewById(R.id.btn_xiajia);
        Button btn_shanchu = cView.findViewById(R.id.btn_shanchu);
        Button btn_quxiao = cView.findViewById(R.id.btn_quxiao);
        Button btn_yulan = cView.findViewById(R.id.btn_yulan);
        // This screen offers no preview, so that button is hidden.
        btn_yulan.setVisibility(View.GONE);
        btn_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WoFaBuDeActivity.this, ShuJuFaBuActivity.class);
                // The "name" extra puts the publish screen in edit mode, and the id tells it which
                // existing item to change, together with the current field values.
                intent.putExtra("name","修改");
                intent.putExtra("id", SJlist.get(postion).getId()+"");
                intent.putExtra("title", SJlist.get(postion).getTitle());
                intent.putExtra("detail", SJlist.get(postion).getDetail());
                intent.putExtra("dataType", SJlist.get(postion).getDataType());
                intent.putExtra("dataAddr",SJlist.get(postion).getDataAddr());
                intent.putExtra("dataPvw",SJlist.get(postion).getDataPvw());
                intent.putExtra("coverImg",SJlist.get(postion).getCoverImg());
                intent.putExtra("detailImg", SJlist.get(postion).getDetailImg());
                intent.putExtra("price", SJlist.get(postion).getPrice()+"");
                intent.putExtra("vipPrice", SJlist.get(postion).getVipPrice()+"");
                startActivity(intent);
                window.dismiss();
            }
        });
        btn_xiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes and no listeners are looked up on finishdialog's window and set again
                // each time this button is tapped. A new tap therefore restores the yes listener
                // that an earlier confirm cleared.
                finishdialog.xiajiaGoods();
                finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v1 -> {
                    finishdialog.cancel();
                });
                finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v1 -> {
                    // One request per opening: a second tap before the reply sends nothing.
                    v1.setOnClickListener(null);
                    updateGoodsStatus(SJlist.get(postion).getId() + "",postion);
                });
            }
        });
        btn_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishdialog.deleteGoods();
                finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v1 -> {
                    finishdialog.cancel();
                });
                finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v1 -> {
                    v1.setOnClickListener(null);
                    // The id and position are read from SJlist when the user confirms, using the
                    // position captured when the popup opened.
                    goodsDelete(SJlist.get(postion).getId() + "", postion);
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

    //商品删除
    private void goodsDelete(String id, int postion) {
        // Unlike the status update, this request passes the id directly instead of a JSON body.
        RetrofitService.goodsDelete(id)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // This removes the same captured position as the take-down path, so the
                        // same rule applies: SJlist must be unchanged since the popup opened.
                        SJlist.remove(postion);
                        WFBDadapter.notifyDataSetChanged();
                        finishdialog.cancel();
                        window.dismiss();
                    }

                    @Override
                    public void onFailure(boolean b, String msg) {
                        // On failure the message is shown and only the dialog closes; the row and
                        // the popup stay.
                        ToastUtils.showToast(msg);
                        finishdialog.cancel();
                    }
                });
    }
}
