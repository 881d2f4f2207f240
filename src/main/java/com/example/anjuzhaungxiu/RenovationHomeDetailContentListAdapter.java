/*
 * Shows each RenovationTypeBeen as a row whose layout is picked by its item type. Type 1 gives a
 * text row and type 2 gives an image row, loaded through GlideLoadUtils with an error placeholder.
 * Both detail activities build it over their mList once the content is parsed.
 */
package com.example.anjuzhaungxiu;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.R;
import com.example.utils.GlideLoadUtils;

import java.util.List;

public class RenovationHomeDetailContentListAdapter extends BaseMultiItemQuickAdapter<RenovationTypeBeen, BaseViewHolder> {

    public RenovationHomeDetailContentListAdapter(Context context, List<RenovationTypeBeen> data) {
        super(data);
        //绑定的时查找到对应项的布局资源文件,这里同样使用addItemType()为不同的type指定不同的layout
        addItemType(1,R.layout.item_text_view );
        // These ids must match the types the activities set: 1 for text, 2 for images.
        addItemType(2,R.layout.item_image_view );

    }


    @Override
    protected void convert(BaseViewHolder helper, RenovationTypeBeen item) {
            // convert binds nothing for any type other than 1 or 2.
            switch (item.getItemType()){
                case 1:
                    // 文字
                    helper.setText(R.id.tv_content_text,item.getText()+"");
                    break;
                case 2:
                    // 图片
                    ImageView img_content_imageview = helper.getView(R.id.img_content_imageview);
                    GlideLoadUtils.getInstance().glideLoad(mContext, item.getUrl(), img_content_imageview, R.mipmap.image_load_error);
                    break;

            }

    }
}
