/*
 * Fetches and displays the ICP filing record for the name passed in the "id" extra. initViews
 * stores that name, titles the top bar and calls queryIcpRecord. That method requests the
 * configured query URL with the name appended and receives the parsed response on the main thread.
 * A usable response fills the result text with the record's fields, an unusable one shows a
 * failure message, and a network error retries the request a limited number of times.
 */
package he.chu.yang.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

import he.chu.yang.App;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.entity.IDModel;

import java.util.Map;

import mcvqsy.com.hzokjbifxt.R;

import org.json.JSONException;
import org.json.JSONObject;

public class IDSearchActivity extends AdActivity {
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private String queryName = "";
    /**
     * Counts attempts for onError: starting at 1, errors on the first and second attempts each
     * retry, and the third error shows the failure tip, so at most three requests are made.
     */
    private int retryCount = 1;

    private void onTopBarBackClick(View view) {
        finish();
    }

    private void queryIcpRecord() {
        showLoading("正在查询");

        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity's lifecycle, so the text view updates run on the UI thread.
        RxHttp.get(getString(R.string.icp_query_url) + queryName)
                .asClass(IDModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<IDModel>() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onNext(IDModel idModel) {
                        hideLoading();
                        if (idModel.getCode() == 200) {
                            Map<String, String> data = idModel.getData();
                            if (data != null && data.get("list") != null) {
                                try {
                                    String list = data.get("list");
                                    // Strips every square bracket from the list text so a
                                    // one-element array such as [{...}] parses as a single JSON
                                    // object.
                                    String recordJson = list.replace("[", "").replace("]", "");
                                    JSONObject o = new JSONObject(recordJson);
                                    result.setText("App名称: " + o.getString("serviceName")
                                            + "\n\n网站备案/许可证号:" + o.getString("serviceLicence")
                                            + "\n\n主办单位名称:" + o.getString("unitName")
                                            + "\n\n审核日期:" + o.getString("updateRecordTime")
                                            + "\n\n主办单位性质:" + o.getString("natureName"));
                                    result.setTextColor(Color.parseColor("#2E00E5"));
                                    // Returning here skips the failure text below; a non-200 code,
                                    // a missing list or a JSONException all fall through to it.
                                    return;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        showErrorTip("查询失败，请稍候再试");
                        result.setText("查询失败，请稍候再试");
                        result.setTextColor(Color.parseColor("#6633cc"));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        if (retryCount > 2) {
                            showErrorTip("查询失败，请稍候再试");
                        } else {
                            retryCount++;
                            queryIcpRecord();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_search;
    }

    @Override
    protected void initViews() {

        queryName = getIntent().getStringExtra("id");

        topBar.setTitle(App.getInstance().getString(R.string.app_name) + "的备案信息")
                .setTextSize(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(activity, 20));
        topBar.addLeftBackImageButton().setOnClickListener(this::onTopBarBackClick);

        queryIcpRecord();
    }
}
