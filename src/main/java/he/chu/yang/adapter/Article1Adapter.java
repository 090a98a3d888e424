/*
 * Binds DataModel items to item_article1 rows. The image URL or path is loaded with Glide into
 * img, with ic_empty shown until it arrives. The title and description are set as plain text.
 */
package he.chu.yang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import he.chu.yang.entity.DataModel;

import mcvqsy.com.hzokjbifxt.R;

public class Article1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public Article1Adapter() {
        super(R.layout.item_article1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.des,item.getDes());
    }
}
