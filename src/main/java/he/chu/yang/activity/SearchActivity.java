/*
 * Shows tag search results as a three-column image grid and opens a full-screen preview of an
 * image when it is tapped. The caller passes a title and a type through start. Only type 1 queries
 * DatabaseRepository by tag; any other type leaves the list empty, so the empty view shows.
 * Loading is posted to the top bar's message queue, and the results reach the adapter 500 ms after
 * the query.
 */
package he.chu.yang.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.adapter.ImageAdapter;
import he.chu.yang.decoration.GridSpaceItemDecoration;
import he.chu.yang.entity.Data1Model;
import he.chu.yang.util.DatabaseRepository;

import java.util.ArrayList;
import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

public class SearchActivity extends AdActivity {
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private String title;
    private int type;
    private ImageAdapter imageAdapter;
    private String clickedContent;
    /**
     * Starts empty so setAdapterData always has a list. The query result replaces it only for type
     * 1.
     */
    private List<Data1Model> dataList = new ArrayList<>();

    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search1;
    }

    @Override
    protected void initData() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv1.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Spacing of 10 dp in both directions between three columns, matching the span count
        // above.
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext,
                10)));
        title = getIntent().getStringExtra("title");
        // Defaults to -1 when absent, which skips the query in loadData.
        type = getIntent().getIntExtra("type", -1);
        topBar.setTitle(title + "搜索结果");
        imageAdapter = new ImageAdapter();
        rv1.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this::onItemClick);
        imageAdapter.setEmptyView(R.layout.empty_view1);
        postLoadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Previews the tapped item's content through the shared ImagePreview instance, with download
     * and drag-to-close enabled. clickedContent holds the value only during this call.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedContent = imageAdapter.getItem(position).content;
        ImagePreview instance = ImagePreview.getInstance();
        instance.setContext(mContext);
        instance.setImage(clickedContent);
        instance.setShowDownButton(true);
        instance.setEnableDragClose(true);
        instance.start();
        clickedContent = null;
    }

    private void setAdapterData() {
        imageAdapter.setList(dataList);
    }

    private void loadData() {
        if (type == 1) {
            dataList = DatabaseRepository.searchStaticByTag(title);
        }
        topBar.postDelayed(this::setAdapterData, 500);
    }

    /**
     * The posted loadData runs after the current UI work, still on the main thread, so the
     * database query also runs there.
     */
    private void postLoadData() {
        topBar.post(this::loadData);
    }
}
