/*
 * Custom dislike dialog for ad feedback. The constructor flattens the SDK's nested filter words
 * into one list of leaf options. The inner adapter shows each leaf as a centred black text row in
 * the layout's list. A tap dismisses the dialog and passes the tapped word to the registered
 * listener. getLayoutId and getTTDislikeListViewIds tell the SDK base class which layout to
 * inflate and which list view it owns.
 */
package he.chu.yang.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

public class DislikeDialog extends TTDislikeDialogAbstract {
    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    // 获取当前不喜欢理由是否是App个性化广告描述
    final PersonalizationPrompt personalizationPrompt;
    private OnFilterSelectedListener callback;

    public DislikeDialog(@NonNull Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        // Never null after this, because flattenFilterWords returns an empty list for a null
        // input.
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Depth-first and keeps leaves only: a word A with options B and C, followed by a plain word
     * D, yields [B, C, D], and A itself is dropped.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords){
        List<FilterWord> list = new ArrayList<>();
        if(filterWords != null){
            for(FilterWord filterWord:filterWords){
                if(filterWord.hasSecondOptions()){
                    list.addAll(flattenFilterWords(filterWord.getOptions()));
                }else{
                    list.add(filterWord);
                }
            }
        }
        return list;
    }

    class FilterWordAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Count equals the number of leaf words, and is 0 when the SDK gave none.
            return filterWords == null?0:filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null?null:filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord item = (FilterWord) getItem(position);
            // convertView is not reused, so each row gets a new TextView on every call.
            TextView textView = new TextView(getContext());
            textView.setPadding(40,40,40,40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getName());
            return textView;
        }
    }

    public void setCallback(OnFilterSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed.
                DislikeDialog.this.dismiss();
                if(callback != null){
                    FilterWord filterWord = null;
                    // If the lookup throws, the listener receives null, so listeners must accept a
                    // null word.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    }catch (Throwable ignored){}
                    callback.onFilterSelected(filterWord);
                }
            }
        });
    }

    public void setShowListener(ShowCallback showListener) {
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Must match the list id looked up in onCreate, or the base class and this dialog would
        // use different views.
        return new int[]{ R.id.lv_dislike_custom };
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public interface ShowCallback {
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterWord filterWord);
    }

}
