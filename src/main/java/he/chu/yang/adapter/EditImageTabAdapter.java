/*
 * Tabs for the image editor, built from icon resource ids. Each tab shows its icon and a label
 * chosen by comparing the id with the text-tool icon.
 */
package he.chu.yang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

public class EditImageTabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public EditImageTabAdapter(List<Integer> list) {
        super(R.layout.item_edit_image_tab, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item,item);
        // Only the text-tool icon gets "文字"; any other id gets "涂鸦".
        helper.setText(R.id.tv_item, item == R.mipmap.draw_edit_image_text ? "文字" : "涂鸦");
    }
}
