/*
 * Shows one or more remote images in a swipeable pager of zoomable PhotoViews. initView splits the
 * "detailImg" extra into paths and puts the fixed host in front of each. It loads each path
 * through Glide into its own PhotoView. The inner adapter serves those prebuilt views by position,
 * and the pager opens at the "position" extra.
 */
package com.valtaren.jishu.UI;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PictureActivity extends BaseActivity {

    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;

    /**
     * Static, so it outlives a single screen; initView clears it before filling it again, so paths
     * from an earlier opening do not appear.
     */
    private static ArrayList<String> list_path = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private String detailImg;

    @Override
    public void initView() {
        detailImg = getIntent().getStringExtra("detailImg");
        if (list_path.size() != 0) {
            list_path.clear();
        }
        if (detailImg.contains("@")) {
            String[] image_path = detailImg.split("@");
            for (int i = 0; i < image_path.length; i++) {
                list_path.add("https://images.example:7142" + image_path[i]);
            }
        } else {
            list_path.add("https://images.example:7142" + detailImg);
        }

        for (int i = 0; i < list_path.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            Glide.with(PictureActivity.this).load(list_path.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);
            //添加页面
            views.add(photoView);

        }
        vpViewpager.setAdapter(new MyAdapter());
        vpViewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture;
    }

    //图片适配器
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Pages are taken from views rather than built here; the returned object is the view
         * itself, which isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            view.setBackgroundColor(Color.BLACK);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
