/*
 * Wires the views of GeRenXinXiActivity's layout into the activity's fields and sends clicks on
 * six of them to its single onViewClicked handler. The constructor finds each view by id under a
 * source view, casts it to the field's type and, for clickable views, installs a debouncing
 * listener and keeps the view in a private field. unbind undoes all of this and may run only once,
 * because it clears target first and checks it on entry.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class GeRenXinXiActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, and a null here means the
     * bindings were already cleared.
     */
    private GeRenXinXiActivity target;
    /**
     * Each ...Click field holds a view that got a listener from this binding, so unbind can detach
     * it even after the activity's own fields are nulled.
     */
    private View youxiangClick;
    private View touxiangClick;
    private View titleBackClick;
    private View weixinhaoClick;
    private View phoneClick;
    private View name2Click;

    /**
     * Uses the window's decor view as the search root, so every id in the activity's content is
     * reachable; the content view must already be set or the required lookups fail.
     */
    public GeRenXinXiActivity_ViewBinding(GeRenXinXiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Plain lookups use findRequiredViewAsType, while clickable views use findRequiredView plus
     * castView because the untyped View is also needed for the listener and the private reference.
     */
    public GeRenXinXiActivity_ViewBinding(final GeRenXinXiActivity target, View source) {
        this.target = target;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_youxiang, "field 'llYouxiang' and method 'onViewClicked'");
        target.llYouxiang = Utils.castView(view, R.id.ll_youxiang, "field 'llYouxiang'", LinearLayout.class);
        this.youxiangClick = view;
        // All six listeners call the same onViewClicked, so the activity must switch on v.getId()
        // to tell the ll_youxiang, iv_touxiang, ll_title_back, ll_weixinhao, ll_phone and ll_name2
        // clicks apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang' and method 'onViewClicked'");
        target.ivTouxiang = Utils.castView(view2, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
        this.touxiangClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvYouxiang = Utils.findRequiredViewAsType(source, R.id.tv_youxiang, "field 'tvYouxiang'", TextView.class);
        target.tvWeixinhao = Utils.findRequiredViewAsType(source, R.id.tv_weixinhao, "field 'tvWeixinhao'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // llPop is bound as a field only; it gets no click listener here.
        target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
        target.llTitleBack = Utils.castView(view3, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        this.titleBackClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two image views sit beside clickable rows, but the listeners are on the rows
        // (ll_weixinhao, ll_phone), not on these images.
        target.ivWeixinhao = Utils.findRequiredViewAsType(source, R.id.iv_weixinhao, "field 'ivWeixinhao'", ImageView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.ll_weixinhao, "field 'llWeixinhao' and method 'onViewClicked'");
        target.llWeixinhao = Utils.castView(view4, R.id.ll_weixinhao, "field 'llWeixinhao'", LinearLayout.class);
        this.weixinhaoClick = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = Utils.castView(view5, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        this.phoneClick = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.ll_name2, "field 'llName2' and method 'onViewClicked'");
        target.llName2 = Utils.castView(view6, R.id.ll_name2, "field 'llName2'", LinearLayout.class);
        this.name2Click = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHuiyuan = Utils.findRequiredViewAsType(source, R.id.iv_huiyuan, "field 'ivHuiyuan'", ImageView.class);
        target.tvVersionId = Utils.findRequiredViewAsType(source, R.id.tv_version_id, "field 'tvVersionId'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Copying target to a local and nulling the field before clearing makes a second unbind
        // throw instead of silently clearing again.
        GeRenXinXiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls every field the constructor set on the activity, so the activity no longer holds
        // the views after unbind.
        target.tvTitleName = null;
        target.llYouxiang = null;
        target.ivTouxiang = null;
        target.tvName = null;
        target.tvYouxiang = null;
        target.tvWeixinhao = null;
        target.tvPhone = null;
        target.tvTime = null;
        target.llPop = null;
        target.llTitleBack = null;
        target.ivWeixinhao = null;
        target.ivPhone = null;
        target.llWeixinhao = null;
        target.llPhone = null;
        target.tvHuiyuan = null;
        target.tvName2 = null;
        target.llName2 = null;
        target.ivHuiyuan = null;
        target.tvVersionId = null;
        // Listeners are removed through the private references because the matching activity
        // fields were nulled above; each listener is detached before its reference is dropped.
        this.youxiangClick.setOnClickListener(null);
        this.youxiangClick = null;
        this.touxiangClick.setOnClickListener(null);
        this.touxiangClick = null;
        this.titleBackClick.setOnClickListener(null);
        this.titleBackClick = null;
        this.weixinhaoClick.setOnClickListener(null);
        this.weixinhaoClick = null;
        this.phoneClick.setOnClickListener(null);
        this.phoneClick = null;
        this.name2Click.setOnClickListener(null);
        this.name2Click = null;
    }
}
