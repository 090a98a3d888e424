/*
 * Single-choice list of strings in item_choice rows. The title's selected state follows the shared
 * selected index.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

public class ChoiceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public ChoiceAdapter(List<String> list) {
        super(R.layout.item_choice,list);
        // The first row starts selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title,item);
        helper.getView(R.id.title).setSelected(selectedPosition == getItemPosition(item));
    }
}
