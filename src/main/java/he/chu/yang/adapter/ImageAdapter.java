package he.chu.yang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import he.chu.yang.entity.Data1Model;

import mcvqsy.com.hzokjbifxt.R;

/**
 * Binds Data1Model items to item_image rows. It loads each item's img field with Glide and shows
 * ic_empty until the image arrives.
 */
public class ImageAdapter extends BaseQuickAdapter<Data1Model, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data1Model item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
