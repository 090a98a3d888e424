/*
 * Screen that lists the entries of one type. The type name arrives as the intent extra set by
 * start(), and it becomes both the top bar title and the filter passed to DatabaseRepository.
 * Tapping a row opens DbDetailActivity with that item. All setup is in initData, which the base
 * activity calls after the layout is set and views are bound.
 */
package he.chu.yang.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.ad.AdActivity;
import he.chu.yang.adapter.Article1Adapter;
import he.chu.yang.util.DatabaseRepository;

import mcvqsy.com.hzokjbifxt.R;

public class TypesActivity extends AdActivity {
    private Article1Adapter articleAdapter;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, TypesActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the search screen layout, which must provide the topBar and rv views.
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        // Null if the screen was opened without start(); the value is passed as is to the title
        // and the filter.
        String type = getIntent().getStringExtra("type");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.setTitle(type);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        articleAdapter = new Article1Adapter();
        rv.setAdapter(articleAdapter);
        // getItem reads the adapter's current list, so the row tapped maps to the item shown
        // there.
        articleAdapter.setOnItemClickListener((adapter, view, position) ->
                DbDetailActivity.start(mActivity, articleAdapter.getItem(position)));
        articleAdapter.setEmptyView(R.layout.empty_view);
        articleAdapter.setList(DatabaseRepository.filterGameNewsByType(type));
    }
}
