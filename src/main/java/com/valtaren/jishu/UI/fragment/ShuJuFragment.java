/*
 * Shows a banner carousel of announcements above a two-column grid of ShuJuBean.ListBean items,
 * with search and publish actions. initView builds the grid and its item click handler, and
 * lazyLoad attaches refresh and load-more. onResume reloads page 1 and the banner data on every
 * resume. getgoodsList fills SJlist page by page: page 1 replaces the list, later pages append to
 * it. getAppLists rebuilds list_path and the matching URL list list_str, then reconfigures and
 * restarts the banner. Grid and banner clicks index back into SJlist and list_path by position.
 */
package com.valtaren.jishu.UI.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtaren.jishu.Base.BaseFragment;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.GongGaoActivity;
import com.valtaren.jishu.UI.ShuJuFaBuActivity;
import com.valtaren.jishu.UI.ShuJuXiangQingActivity;
import com.valtaren.jishu.UI.SouSuoActivity;
import com.valtaren.jishu.UI.adapter.ShuJuAdapter;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.AppListsBean;
import com.valtaren.jishu.net.bean.ShuJuBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShuJuFragment extends BaseFragment {

    @BindView(R.id.easylayout)
    SmartRefreshLayout easylayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_fabu)
    LinearLayout llFabu;
    @BindView(R.id.ll_sousuo)
    LinearLayout llSousuo;

    /**
     * Banner image URLs, one for each entry of list_path at the same index, and rebuilt together
     * with it in getAppLists.
     */
    private ArrayList<String> list_str = new ArrayList<>();
    /**
     * Banner clicks look up the tapped entry here by its position.
     */
    private ArrayList<AppListsBean.ListBean> list_path = new ArrayList<>();
    /**
     * Shared with SJadapter by reference; each change is followed by notifyDataSetChanged.
     */
    private List<ShuJuBean.ListBean> SJlist = new ArrayList<>();

    private ShuJuAdapter SJadapter;

    /**
     * Current 1-based page of the goods grid. A successful response for page 1 replaces SJlist,
     * and a failed load-more steps it back.
     */
    private int pagename;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmeng_shuju;
    }

    @Override
    protected void initView() {
        tvTitleName.setText("数据");
        // A grid of two columns that scrolls vertically.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        SJadapter = new ShuJuAdapter(R.layout.item_shuju, SJlist, getContext());
        recyclerView.setAdapter(SJadapter);

        SJadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ShuJuXiangQingActivity.class);
                intent.putExtra("title",SJlist.get(position).getTitle());
                intent.putExtra("detail",SJlist.get(position).getDetail());
                intent.putExtra("detailImg",SJlist.get(position).getDetailImg());
                // price, vipPrice, id and sellNum are appended to "" so they are sent as String
                // extras.
                intent.putExtra("price",SJlist.get(position).getPrice()+"");
                intent.putExtra("vipPrice",SJlist.get(position).getVipPrice()+"");
                intent.putExtra("dataType",SJlist.get(position).getDataType());
                intent.putExtra("id",SJlist.get(position).getId()+"");
                intent.putExtra("sellNum",SJlist.get(position).getSellNum()+"");
                intent.putExtra("dataPvw",SJlist.get(position).getDataPvw());
                startActivity(intent);
            }
        });

    }

    /**
     * Only the gesture listeners are set here; the first page is requested from onResume, which
     * also runs when the fragment first appears.
     */
    @Override
    protected void lazyLoad() {
        easylayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 2 has loaded, pulling up makes pagename 3 and requests page
                // 3.
                pagename++;
                getgoodsList(pagename);
            }
        });
        easylayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pagename = 1;
                getgoodsList(pagename);
            }
        });
    }

    /**
     * Loads each banner image with Glide, center-cropping it and then rounding the corners with
     * radius 20 and margin 0. path is the URL string taken from list_str.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            //Glide 加载图片详细用法
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0)));
            Glide.with(context).load(path).apply(requestOptions).into(imageView);

        }
    }


    /**
     * Reapplies every banner setting and restarts the carousel over the current list_str, with
     * 1500 ms between slides. It runs after each successful getAppLists, so the banner shows the
     * latest list.
     */
    private void banner_style(){
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list_str);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器样式与位置
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //showStatus 为 1 时可跳转

                if(list_path.get(position).getShowStatus() == 1){
                    Intent intent = new Intent(getActivity(), GongGaoActivity.class);
                    intent.putExtra("AnnouncementContent",list_path.get(position).getAnnouncementContent());
                    intent.putExtra("announcementTitle",list_path.get(position).getAnnouncementTitle());
                    startActivity(intent);
                }

            }
        });
        //开始轮播
        banner.start();
    }

    /**
     * Each resume resets to page 1 and refetches both the grid and the banner, so coming back from
     * an activity started here shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        pagename = 1;
        getgoodsList(pagename);
        getAppLists();
    }

    @OnClick({R.id.ll_sousuo, R.id.ll_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sousuo:
                readyGo(SouSuoActivity.class);
                break;
            case R.id.ll_fabu:
                // Same rule as in FaBuFragment: only "0" opens finishdialog, and any other value
                // starts ShuJuFaBuActivity with the "name" extra.
                if(MyApplication.spImp.getis_huiyuan().equals("0")){
                    finishdialog.ShuJuShow();
                    finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishdialog.cancel();
                        }
                    });
                }else {
                    Intent intent = new Intent(getContext(), ShuJuFaBuActivity.class);
                    intent.putExtra("name","添加");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Both values are sent as strings, for example {"pageSize":"10","pageNum":"2"} for page 2. The
     * parameter shadows the field, so the callbacks act on the page that was actually requested.
     */
    private void getgoodsList(final int pagename) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", pagename + "");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitService.getgoodsList(body).subscribe(new BaseObserver<ShuJuBean>() {
            @Override
            public void onSuccess(ShuJuBean shuJuBean, String s) {
                // Both animations are ended because this callback serves onResume, refresh and
                // load-more alike.
                easylayout.finishLoadMore();
                easylayout.finishRefresh();
                // The parameter, the page this response answers, decides the clear. SJlist is
                // emptied before adding only for page 1.
                if (pagename == 1) {
                    if (SJlist.size() != 0) {
                        SJlist.clear();
                        SJadapter.notifyDataSetChanged();
                    }
                }
                // An empty page leaves SJlist unchanged and only shows a toast.
                if (shuJuBean.getList().size() != 0) {
                    SJlist.addAll(shuJuBean.getList());
                    SJadapter.notifyDataSetChanged();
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
                if (pagename > 1 && ShuJuFragment.this.pagename == pagename) {
                    // Example: page 3 fails after load-more, so the field drops back to 2. If a
                    // refresh has already reset it to 1, the guard skips the decrement.
                    ShuJuFragment.this.pagename--;
                }
            }
        });
    }
    /**
     * Posts an empty JSON object, {}, and uses the response to replace both banner lists.
     */
    private void getAppLists() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitService.getAppLists(body).subscribe(new BaseObserver<AppListsBean>() {
            @Override
            public void onSuccess(AppListsBean appListsBean, String s) {
                // Clearing both lists before refilling keeps list_str and list_path the same
                // length with matching indexes. Without it, each resume would add a second copy of
                // the banners.
                if (list_path.size() != 0) {
                    list_path.clear();
                }
                if (list_str.size() != 0) {
                    list_str.clear();
                }
                list_path.addAll(appListsBean.getList());
                for (int i = 0; i < list_path.size(); i++) {
                    // Each image URL is a fixed server prefix joined to the entry's relative
                    // getBannerUrl() path.
                    list_str.add("https://api.example:7142" + list_path.get(i).getBannerUrl());
                }
                banner_style();
            }

            @Override
            public void onFailure(boolean b, String s) {
                ToastUtils.showToast(s);
            }
        });
    }


}
