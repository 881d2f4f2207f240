/*
 * Row adapter used by both material sub-lists. It shows each item's title and loads its image
 * through GlideLoad, by appending the item's stored image file name to the mall's file download
 * address. The row layout is fixed in the constructor.
 */
package com.example.building_material;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.R;
import com.example.utils.GlideLoad;

public class BuildingMaterial1ListAdapter extends BaseQuickAdapter<BuildingMaterial1Been.ResultBean.SourceBean, BaseViewHolder> {
    public BuildingMaterial1ListAdapter() {
        super(R.layout.buliding_material_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuildingMaterial1Been.ResultBean.SourceBean item) {
        helper.setText(R.id.tv_name, item.getMgooTitle());
        ImageView imageView = helper.getView(R.id.img_cover);
        GlideLoad.glideImg(mContext, "http://mall.materials-shop.example/common/file/download.htm?storeFileName=" + item.getMgooImg(), imageView);
    }
}
