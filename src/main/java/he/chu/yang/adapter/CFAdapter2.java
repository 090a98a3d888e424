/*
 * Shows a list of drawable resource ids as images in item_cf2 rows.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

public class CFAdapter2 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public CFAdapter2(List<Integer> list) {
        super(R.layout.item_cf2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each item must be a drawable resource id, because it is set directly on img.
        helper.setImageResource(R.id.img,item);
    }
}
