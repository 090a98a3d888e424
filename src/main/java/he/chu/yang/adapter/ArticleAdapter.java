/*
 * Binds DataModel items like Article1Adapter but to item_article. It adds a two-digit rank label
 * in num, derived from the row's adapter position.
 */
package he.chu.yang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import he.chu.yang.entity.DataModel;

import mcvqsy.com.hzokjbifxt.R;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.des,item.getDes());
        int adapterPosition = helper.getAdapterPosition();
        // Adapter positions start at 0, so adding 1 gives the displayed rank.
        adapterPosition = adapterPosition+1;
        // Always overwritten by the branch below.
        helper.setText(R.id.num,"0"+adapterPosition);
        // Example: position 4 becomes rank 5 and shows "05"; position 11 becomes rank 12 and shows
        // "12".
        if (adapterPosition<10){
            helper.setText(R.id.num,"0"+adapterPosition);
        }else {
            helper.setText(R.id.num,adapterPosition+"");
        }

    }
}
