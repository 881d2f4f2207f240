/*
 * Binds each topic record to special_item. Its first two news titles go to tv_1 and tv_2, and its
 * cover loads through GlideLoadUtils with a default placeholder. Both titles are registered as
 * child clicks, so SpecialFragment's listener can open the matching article.
 */
package com.example.anjuzhaungxiu;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.R;
import com.example.utils.GlideLoadUtils;

import java.util.List;

public class SpecialListAdapter extends BaseQuickAdapter<SpecialBeen.RecordsBean, BaseViewHolder> {

    public SpecialListAdapter() {
        super(R.layout.special_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBeen.RecordsBean item) {
        // news_list needs at least two entries, since entries 0 and 1 fill the two titles.
        List<SpecialBeen.RecordsBean.NewsListBean> news_list = item.getNews_list();
        helper.setText(R.id.tv_1,news_list.get(0).getTitle());
        helper.setText(R.id.tv_2,news_list.get(1).getTitle());

        // 封面
        ImageView img_cover = helper.getView(R.id.img_cover);
        GlideLoadUtils.getInstance().glideLoad(mContext,item.getImg(),img_cover,R.mipmap.default_head);

        // Taps on these views reach the adapter's child-click listener together with the row
        // position.
        helper. addOnClickListener(R.id.tv_1);
        helper. addOnClickListener(R.id.tv_2);



    }
}
