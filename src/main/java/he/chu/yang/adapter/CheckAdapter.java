/*
 * Single-choice list of strings. Each row shows the string and is marked selected when its
 * position equals the selected index.
 */
package he.chu.yang.adapter;

import mcvqsy.com.hzokjbifxt.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title,item);
        // The item's position is found by looking the item up in the data, not from the holder.
        helper.getView(R.id.title).setSelected(selectedPosition == getItemPosition(item));
    }

    protected CheckAdapter() {
        super(0, null);
    }
}
