/*
 * List adapter that puts each string item into the title view of the item_choice row layout.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mcvqsy.com.hzokjbifxt.R;

public class GuessAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GuessAdapter() {
        super(R.layout.item_choice);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
    }
}
