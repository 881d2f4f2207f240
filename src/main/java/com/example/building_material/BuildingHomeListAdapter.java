/*
 * Binds each home-grid product to a row that shows its name and a cover image loaded through
 * GlideLoad. The picture field can hold several addresses joined by "|". Only the first is used,
 * so "a.png|b.png" loads "a.png", and a value with no pipe is loaded as it is.
 */
package com.example.building_material;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.R;
import com.example.utils.GlideLoad;

public class BuildingHomeListAdapter extends BaseQuickAdapter<BuildingHomeBeen.DataBeanX.DataBean, BaseViewHolder> {
    public BuildingHomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingHomeBeen.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_gooods_name, item.getName());
        ImageView imageView = helper.getView(R.id.img_cover);
        String picURL = item.getPicts();
        if (picURL.contains("|")) {
            String[] split = picURL.split("\\|");
            GlideLoad.glideImg(mContext,split[0],imageView);
        }else {
            GlideLoad.glideImg(mContext,item.getPicts(),imageView);
        }
    }
}
