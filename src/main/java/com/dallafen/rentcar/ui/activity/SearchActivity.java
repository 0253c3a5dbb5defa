/*
 * Lets the user pick a car search term from a fixed grid of hot terms, a saved list of up to three
 * recent searches, live server matches for the typed text, or the typed text itself on Enter. Each
 * choice is saved to history. It is then either returned to the caller as a result, when the
 * launch intent has the boolean extra fromFindCar, or passed to a newly started FindCarNowActivity
 * together with the current city. Typing switches the screen between the match list and the
 * hot/history layout. initViews must run before initData, because loading history updates the
 * adapter and footer that initViews creates.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.HistorySearchAdapter;
import com.dallafen.rentcar.adapter.HotSearchAdapter;
import com.dallafen.rentcar.adapter.SearchMatchListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.DividerGridItemDecoration;
import com.dallafen.rentcar.utils.KeyboardUtils;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.search_top_layout)
    AutoRelativeLayout mTopLayout;
    @BindView(R.id.search_match_layout)
    AutoLinearLayout mSearchMatchLayout;
    @BindView(R.id.search_match_list)
    RecyclerView mSearchMatchList;
    /**
     * Read from the launch intent in initViews. True means a selection is handed back through
     * setResult on the launch intent; false means FindCarNowActivity is started instead.
     */
    private boolean fromFindCar;
    private List<Map<String, Object>> hotSearchItems;
    private HotSearchAdapter hotSearchAdapter;
    private HistorySearchAdapter historySearchAdapter;
    /**
     * Parallel to historyKeywords: the type at index i belongs to the keyword at the same index. A
     * non-empty type becomes the intent extra name when that history entry is chosen; an empty
     * type sends the keyword under "key".
     */
    private List<String> historyKeywords;
    private List<String> historyTypes;
    private TextView footerView;
    private SearchMatchListAdapter searchMatchAdapter; // 模糊搜索匹配结果列表

    /**
     * Refilled in place by queryMatches rather than replaced, so it stays the same list instance
     * that was handed to searchMatchAdapter.
     */
    private List<Map<String, Object>> matchResults; // typed search results.

    /**
     * Created in initData, after initViews has registered the text watcher, so queryMatches relies
     * on initData having run before any text change.
     */
    private RentCarApi searchRequest; // communication to web server.

    /**
     * Empty text hides the match list and shows the hot/history layout without sending a request.
     * Any other text is sent to the server. Only a reply whose msg is "success" and whose data
     * list is non-empty replaces the matches and shows them. Errors and other msg values leave
     * matchResults and the layouts as they were.
     */
    private void queryMatches(String txtyped) { // get search results from server.
        if (txtyped.length() == 0) {
            mSearchMatchList.setVisibility(View.GONE);
            mSearchMatchLayout.setVisibility(View.VISIBLE);
        } else {
            searchRequest.searchMatches(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object o) {
                    // A reply for text that has since changed (or been cleared) is dropped, so a
                    // late answer can't replace newer matches or show the list again.
                    if (!txtyped.equals(etQuestion.getText() + "")) {
                        return;
                    }
                    // The reply is expected to be a map with a "msg" string and, on success, a
                    // "data" list of maps.
                    Map<String, Object> map = (Map<String, Object>) o;
                    String msg = "" + map.get("msg");
                    switch (msg) {
                        case "success":
                            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("data");
                            // A successful reply with no matches falls back to the hot/history
                            // layout rather than showing an empty list.
                            if (list.size()==0){
                                mSearchMatchList.setVisibility(View.GONE);
                                mSearchMatchLayout.setVisibility(View.VISIBLE);
                                break;
                            }else {
                                matchResults.clear();
                                matchResults.addAll(list);
                                searchMatchAdapter.notifyDataSetChanged();
                                mSearchMatchList.setVisibility(View.VISIBLE);
                                mSearchMatchLayout.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }, txtyped);
        }
    }

    /**
     * Adds a new entry at the front and keeps at most three, e.g. [A, B, C] plus D becomes [D, A,
     * B, C] and then [D, A, B]. A text already in the history is left where it is and nothing is
     * written. The whole list is rewritten under indexed keys plus a size, which loadHistory reads
     * back in the same order.
     */
    private void saveHistory(String txt, String type) {
        if (!historyKeywords.contains(txt)) {
            historyKeywords.add(0, txt);
            historyTypes.add(0, type);
            if (historyKeywords.size() > 3) {
                historyKeywords.remove(3);
                historyTypes.remove(3);
            }
            // Index 0 holds the newest entry; the size key tells loadHistory how many indexed keys
            // to read.
            SpUtils.put(this, "search_history_size", historyKeywords.size());
            for (int i = 0; i < historyKeywords.size(); i++) {
                SpUtils.put(this, "search_history_" + i, historyKeywords.get(i));
                SpUtils.put(this, "search_history_type_" + i, historyTypes.get(i));
            }
            historySearchAdapter.notifyDataSetChanged();
            footerView.setText(historyKeywords.size() > 0 ? "清空历史记录" : "暂无历史记录～");
        }
    }

    private void initViews() {
        StatusBarUtils.initStatusBar(this);
        fromFindCar = getIntent().getBooleanExtra("fromFindCar", false);
        // hot search list.
        recyclerHot.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerHot.addItemDecoration(new DividerGridItemDecoration(this, true));
        hotSearchItems = new ArrayList<>();
        Map<String, Object> item1 = new HashMap<>();
        Map<String, Object> item2 = new HashMap<>();
        Map<String, Object> item3 = new HashMap<>();
        Map<String, Object> item4 = new HashMap<>();
        Map<String, Object> item5 = new HashMap<>();
        Map<String, Object> item6 = new HashMap<>();
        Map<String, Object> item7 = new HashMap<>();
        Map<String, Object> item8 = new HashMap<>();
        // Each hot term pairs a value with the name of the intent extra it is sent under. For
        // example, tapping SUV puts the extra "type" = "SUV"; brand terms use the extra name
        // "brand" and the seats term uses "seats".
        item1.put("value", "MPV");
        item1.put("type", "type");
        item2.put("value", "SUV");
        item2.put("type", "type");
        item3.put("value", "大众");
        item3.put("type", "brand");
        item4.put("value", "奔驰");
        item4.put("type", "brand");
        item5.put("value", "奥迪");
        item5.put("type", "brand");
        item6.put("value", "宝马");
        item6.put("type", "brand");
        item7.put("value", "跑车");
        item7.put("type", "type");
        item8.put("value", "'7座'");
        item8.put("type", "seats");
        hotSearchItems.add(item1);
        hotSearchItems.add(item2);
        hotSearchItems.add(item3);
        hotSearchItems.add(item4);
        hotSearchItems.add(item5);
        hotSearchItems.add(item6);
        hotSearchItems.add(item7);
        hotSearchItems.add(item8);
        hotSearchAdapter = new HotSearchAdapter();
        hotSearchAdapter.setItems(hotSearchItems);
        recyclerHot.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                Map<String, Object> map = (Map<String, Object>) o;
                String name = "" + map.get("value");
                String type = "" + map.get("type");
                saveHistory(name, type);
                if (fromFindCar) {
                    LogUtils.log("jc", "" + map.get("type"));
                    LogUtils.log("jc", name);
                    // Returning to the caller reuses the launch intent with the term added to it;
                    // -1 is Activity.RESULT_OK.
                    getIntent().putExtra("" + type, name);
                    setResult(-1, getIntent());
                    finish();
                } else {
                    Intent intent = new Intent(SearchActivity.this, FindCarNowActivity.class);
                    intent.putExtra("" + type, name);
                    intent.putExtra("city", CityConfig.currentCity);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(int i, Object o) {
            }
        });
        // history search list.
        recyclerHistory.setLayoutManager(new LinearLayoutManager(this));
        historyKeywords = new ArrayList<>();
        historyTypes = new ArrayList<>();
        historySearchAdapter = new HistorySearchAdapter();
        historySearchAdapter.setItems(historyKeywords);
        recyclerHistory.setAdapter(historySearchAdapter);
        historySearchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                String key = "" + o;
                // The type is looked up by position in historyTypes, so that list has to stay
                // aligned with historyKeywords.
                String type = historyTypes.get(i);
                LogUtils.log("jc", key);
                if (fromFindCar) {
                        // A stored type means the entry came from the hot grid, so it goes back
                        // under that extra name. An empty type, from typed text or a server match,
                        // sends the text under "key" with any apostrophes removed.
                        if (!TextUtils.isEmpty(type)) {
                        getIntent().putExtra("" + type, key);
                        setResult(-1, getIntent());
                    } else {
                        getIntent().putExtra("key", key.replace("'", ""));
                        setResult(-1, getIntent());
                    }
                } else {
                    Intent intent = new Intent(SearchActivity.this, FindCarNowActivity.class);
                    intent.putExtra("city", CityConfig.currentCity);
                    if (!TextUtils.isEmpty(type)) {
                        intent.putExtra(type, key);
                        startActivity(intent);
                    } else {
                        intent.putExtra("key", key.replace("'", ""));
                        startActivity(intent);
                    }
                }
                // Moves the chosen keyword to the front of the in-memory keyword list just before
                // the screen finishes.
                historyKeywords.remove(i);
                historyTypes.remove(i);
                historyKeywords.add(0, key);
                historySearchAdapter.notifyDataSetChanged();
                footerView.setText(historyKeywords.size() > 0 ? "清空历史记录" : "暂无历史记录～");
                finish();
            }

            @Override
            public void onItemLongClick(int i, Object o) {
            }
        });
        // The footer is both the history status line and the clear button. A click clears only
        // when history exists, and its label is switched between the clear text and the empty text
        // wherever the history changes.
        footerView = (TextView) LayoutInflater.from(this).inflate(R.layout.footer_history_delete, recyclerHistory, false);
        footerView.setOnClickListener(v -> {
            if (historyKeywords.size() > 0) {
                clearHistory();
            }
        });
        footerView.setText("暂无历史纪录～");
        historySearchAdapter.setFooterView(footerView);

        etQuestion.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听文字的过程当中直接调接口查询匹配结果
                String txtyped = s + "";
                // Every keystroke, including deleting down to empty, calls queryMatches with no
                // delay, so several requests can be in flight at once; the text check in onNext
                // drops the outdated replies.
                queryMatches(txtyped);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //模糊搜索匹配结果
        matchResults = new ArrayList<>();
        searchMatchAdapter = new SearchMatchListAdapter(SearchActivity.this,matchResults);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchActivity.this);
        mSearchMatchList.setLayoutManager(layoutManager);
        mSearchMatchList.setAdapter(searchMatchAdapter);
        searchMatchAdapter.setOnItemClickListener(new SearchMatchListAdapter.OnMatchItemClickListener() {
            @Override
            public void onItemClick(String brand, String carSeries) {
                // Saved with an empty type, so choosing it from history later sends the combined
                // text as "key". For example, brand X with series Y is stored as "X Y", and with
                // no series as "X " with a trailing space.
                saveHistory(brand+" "+carSeries, "");
                if (fromFindCar) {
                    // The "carseries" extra is added only when the series is non-empty, so a
                    // brand-level match hands over the brand alone.
                    if (!TextUtils.isEmpty(carSeries)) {
                        getIntent().putExtra("brand", brand);
                        getIntent().putExtra("carseries", carSeries);
                    } else {
                        getIntent().putExtra("brand", brand);
                    }
                    setResult(-1, getIntent());
                } else {
                    Intent intent = new Intent(SearchActivity.this, FindCarNowActivity.class);
                    intent.putExtra("city", CityConfig.currentCity);
                    if (!TextUtils.isEmpty(carSeries)) {
                        intent.putExtra("brand", brand);
                        intent.putExtra("carseries", carSeries);
                    } else {
                        intent.putExtra("brand", brand);
                    }
                    startActivity(intent);
                }
                SearchActivity.this.finish();
            }
        });
    }

    private void initData() {
        // loadHistory uses historySearchAdapter and footerView, so this has to run after
        // initViews.
        loadHistory();
        searchRequest = new RentCarApi((SearchActivity)SearchActivity.this);
    }

    /**
     * Rebuilds both history lists from the indexed keys, reading exactly the stored size. A
     * missing size reads as 0 and gives an empty history.
     */
    private void loadHistory() {
        historyKeywords.clear();
        historyTypes.clear();
        int size = (int) SpUtils.get(this, "search_history_size", 0);
        for (int i = 0; i < size; i++) {
            historyKeywords.add("" + SpUtils.get(this, "search_history_" + i, ""));
            historyTypes.add("" + SpUtils.get(this, "search_history_type_" + i, ""));
        }
        historySearchAdapter.notifyDataSetChanged();
        footerView.setText(historyKeywords.size() > 0 ? "清空历史记录" : "暂无历史记录～");
    }

    /**
     * Stores size 0 and blanks every indexed keyword and type that is currently held, then empties
     * both in-memory lists so the adapter and footer show no history.
     */
    private void clearHistory() {
        SpUtils.put(this, "search_history_size", 0);
        if (historyKeywords.size() > 0) {
            for (int i = 0; i < historyKeywords.size(); i++) {
                SpUtils.put(this, "search_history_" + i, "");
                SpUtils.put(this, "search_history_type_" + i, "");
            }
        }
        historyKeywords.clear();
        historyTypes.clear();
        historySearchAdapter.notifyDataSetChanged();
        footerView.setText("暂无历史记录～");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views have to be bound before initViews configures them.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is handled on key down; the matching key up goes to the default handling.
        // Non-blank text is saved with an empty type and sent untrimmed under "key". Blank text
        // only hides the keyboard, and the event is still consumed, so the screen stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) return super.dispatchKeyEvent(event);
            KeyboardUtils.hideKeyboard(this);
            String key = etQuestion.getText().toString();
            if (!TextUtils.isEmpty(key.trim())) {
                saveHistory(key, "");
                if (fromFindCar) {
                    getIntent().putExtra("key", key);
                    setResult(-1, getIntent());
                } else {
                    Intent intent = new Intent(this, FindCarNowActivity.class);
                    intent.putExtra("city", CityConfig.currentCity);
                    intent.putExtra("key", key);
                    startActivity(intent);
                }
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void onBackPressed() {
        // Back first closes the match list and shows the hot/history layout again. Only a back
        // press made while the match list is hidden finishes the screen.
        if (mSearchMatchList.getVisibility() == View.VISIBLE){
            mSearchMatchList.setVisibility(View.GONE);
            mSearchMatchLayout.setVisibility(View.VISIBLE);
        }else {
            finish();
        }
    }

    @OnClick(R.id.tv_cancle)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Puts the two layouts back to the hot/history state before the activity is torn down.
        mSearchMatchList.setVisibility(View.GONE);
        mSearchMatchLayout.setVisibility(View.VISIBLE);
        super.onDestroy();
    }
}
