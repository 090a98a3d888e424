/*
 * Lists font asset paths. Each row shows the font's name, drawn in that font, and the selected row
 * gets the primary colour as background. Fonts are loaded from assets on a background thread and
 * stored in a concurrent cache keyed by asset path, while "默认字体" maps to the system default.
 * getTypefaceAt reads the same cache, so it returns null for a font that has not finished loading.
 */
package he.chu.yang.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mcvqsy.com.hzokjbifxt.R;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    /**
     * Concurrent because worker threads write here while the main thread reads.
     */
    private final Map<String, Typeface> typefaceCache = new ConcurrentHashMap<>();

    public TypefaceAdapter(List<String> list) {
        super(R.layout.item_typeface, list);
        selectedPosition = 0;
    }

    private void loadTypeface(String key, TextView textView){
        // Runs on the worker thread started in convert, keeping asset reads off the main thread.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), key);
        typefaceCache.put(key, typeface);
        // The font is applied on the main thread, because views may only be changed there.
        new Handler(Looper.getMainLooper()){
            @Override public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // The row may have been recycled for another item while loading, so the font is
                // applied only if the view's tag still names this asset.
                if (key.equals(textView.getTag())) textView.setTypeface(typefaceCache.get(key));
            }
        }.sendEmptyMessage(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item);
        int i = item.lastIndexOf(".");
        // Example: "typeface/kai.ttf" becomes "kai"; an item with no dot, such as "默认字体", is shown
        // whole.
        String text = i>0 ? item.substring(0,i).replace("typeface/","") : item.replace("typeface/","");
        textView.setText(text);
        // The tag is set before any load starts, so the loader can check that the row still shows
        // this item.
        textView.setTag(item);
        if(typefaceCache.containsKey(item)){
            textView.setTypeface(typefaceCache.get(item));
        }else if(!item.equals("默认字体")){
            new Thread(()->{
                loadTypeface(item,textView);
            }).start();
        }else{
            // The default is cached so that getTypefaceAt can return it like any loaded font.
            typefaceCache.put(item, Typeface.DEFAULT);
            textView.setTypeface(typefaceCache.get(item));
        }
        if(selectedPosition == getItemPosition(item)){
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        }else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public Typeface getTypefaceAt(int pos){
        // Returns null until that position's font has been loaded.
        return  typefaceCache.get(getItem(pos));
    }
}
