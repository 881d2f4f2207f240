/*
 * Shows each GoodsContentBeen as a row of goods_detail_list_item by loading that item's picture
 * into the row's img_cover view.
 */
package com.example.building_material;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.R;
import com.example.utils.GlideLoad;

public class GoodsDetailContentAdapter extends BaseQuickAdapter<GoodsContentBeen,BaseViewHolder> {
    public GoodsDetailContentAdapter(){ super(R.layout.goods_detail_list_item);}
    @Override
    protected void convert(BaseViewHolder helper, GoodsContentBeen item) {
        ImageView imageView=helper.getView(R.id.img_cover);
        // The item's image path is appended to a fixed host prefix, so getImgUrl must return a
        // relative path; a full address would end up doubled.
        GlideLoad.glideImg(mContext,"http://shop.example/"+item.getImgUrl(),imageView);

    }
}
