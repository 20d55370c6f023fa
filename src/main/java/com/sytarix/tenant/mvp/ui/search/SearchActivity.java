/*
 * Runs the search screen: a text box whose edits ask SearchPresenter for matching areas, a flow of
 * hot keywords, and a history list with the newest term first, kept in device storage. The
 * presenter answers through hotKeySuccess and searchListSuccess. These fill the hot-key views and
 * switch between the normal panel, the result list and the no-result panel. A term can be chosen
 * by typing it or by tapping a result, a hot key or a history entry. If the launching intent
 * carries MAP_FOR_HOUSE_KEY, the term is handed back as the activity result and the screen closes;
 * otherwise HouseListActivity is opened with the term under SEARCH_NAME. mHistoryData is shared by
 * the history adapter, addSearchHistory and the clear button, and each addition or clear is also
 * written to storage.
 */
package com.sytarix.tenant.mvp.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.adapter.CommonRcvAdapter;
import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.HotKeyBean;
import com.sytarix.baselib.entity.SearchAreaBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.R;
import com.sytarix.tenant.adapter.SearchHistoryAdapter;
import com.sytarix.tenant.adapter.SearchResultAdapter;
import com.sytarix.tenant.listener.OnRcvItemClickListener;
import com.sytarix.tenant.mvp.contract.SearchContract;
import com.sytarix.tenant.mvp.presenter.SearchPresenter;
import com.sytarix.tenant.mvp.ui.resources.HouseListActivity;
import com.sytarix.tenant.utils.ImmUtils;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseBaseActivity implements SearchContract.View, OnRcvItemClickListener, SearchHistoryAdapter.OnSearchHistoryClickListener {

    @BindView(R.id.search_key)
    EditText searchKey;
    /**
     * Past search terms, newest at index 0, capped at 15 by addSearchHistory; the history adapter
     * is built over this same list object.
     */
    private List<String> mHistoryData = new ArrayList<>();
    private SearchPresenter mSearchPresenter;
    /**
     * Results of the latest area search, refilled by searchListSuccess; onRcvItemClick indexes
     * into it by adapter position.
     */
    private List<SearchAreaBean.ListBean> mSearchResultData = new ArrayList<>();
    /**
     * Null while no history list has been built: set only by initSearchRecyclerView and reset to
     * null when history is cleared, which is how addSearchHistory knows to build it again.
     */
    private CommonRcvAdapter mHistoryAdapter;
    private CommonRcvAdapter mSearchResultAdapter;
    @BindView(R.id.search_hot_layout)
    FlowLayout searchHotLayout;
    @BindView(R.id.search_clear_history)
    TextView searchClearHistory;
    @BindView(R.id.search_history_recyclerView)
    RecyclerView searchHistoryRecyclerView;

    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_no_result_layout)
    RelativeLayout searchNOResultLayout;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.btn_clear_search_content)
    ImageView clearSearchContent;
    @BindView(R.id.search_normal_layout)
    LinearLayout searchNormalLayout;
    @BindView(R.id.search_result_recyclerView)
    RecyclerView searchResultRecyclerView;

    /**
     * Records the picked name in history before leaving, so it is stored even when map mode
     * finishes the screen at once. In the other branch the box is set to the name after opening
     * the list, which also fires onTextChanged and so a new search request.
     */
    @Override
    public void onRcvItemClick(int position) {
        addSearchHistory(mSearchResultData.get(position).getName());
        if (getIntent().hasExtra(Keys.MAP_FOR_HOUSE_KEY)) {
            returnDataForMap(mSearchResultData.get(position).getName());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Keys.SEARCH_NAME, mSearchResultData.get(position).getName());
            UIUtils.openActivity(SearchActivity.this, HouseListActivity.class, bundle);
            searchKey.setText(mSearchResultData.get(position).getName());
        }
    }

    /**
     * Unlike the other pick paths this does not call addSearchHistory, so the tapped entry keeps
     * its place in the list.
     */
    @Override
    public void onSearchHistoryClick(int position) {
        if (getIntent().hasExtra(Keys.MAP_FOR_HOUSE_KEY)) {
            returnDataForMap(mHistoryData.get(position));
        } else {
            Bundle bundle = new Bundle();
            searchKey.setText(mHistoryData.get(position));
            bundle.putString(Keys.SEARCH_NAME, mHistoryData.get(position));
            UIUtils.openActivity(SearchActivity.this, HouseListActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_search);
    }

    /**
     * Hot keys are requested first, and their answer arrives later through hotKeySuccess. Stored
     * history is cast to List<String> and copied into mHistoryData. The history list is built only
     * when there is at least one entry, so otherwise mHistoryAdapter stays null. The result list
     * is always built, because searchListSuccess calls notifyDataSetChanged on its adapter.
     */
    @Override
    protected void initData() {
        mSearchPresenter = new SearchPresenter();
        mSearchPresenter.attachView(this);
        mSearchPresenter.getHotKey();
        List<String> historyData = (List<String>) SPHelper.getDeviceData(SearchActivity.this, Keys.SEARCH_HISTORY);
        if (historyData == null || historyData.size() == 0) {
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            mHistoryData.addAll(historyData);
            initSearchRecyclerView();
        }
        initSearchResultRecyclerView();
        // In map mode the term passed by the caller prefills the box.
        if (getIntent().hasExtra(Keys.MAP_FOR_HOUSE_KEY)) {
            searchKey.setText(getIntent().getStringExtra(Keys.MAP_FOR_HOUSE_KEY));
        }
    }

    /**
     * Same vertical setup as initSearchRecyclerView, but rows come from SearchResultAdapter, which
     * is given this activity, an OnRcvItemClickListener.
     */
    private void initSearchResultRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mSearchResultAdapter = new CommonRcvAdapter(mSearchResultData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new SearchResultAdapter(SearchActivity.this);
            }
        };
        searchResultRecyclerView.setLayoutManager(layoutManager);
        searchResultRecyclerView.setAdapter(mSearchResultAdapter);
    }

    /**
     * Builds a fresh adapter over mHistoryData each time it runs; addSearchHistory calls it again
     * after a clear, when mHistoryAdapter is null.
     */
    private void initSearchRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mHistoryAdapter = new CommonRcvAdapter(mHistoryData) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                return new SearchHistoryAdapter(SearchActivity.this);
            }
        };
        searchHistoryRecyclerView.setLayoutManager(layoutManager);
        searchHistoryRecyclerView.setAdapter(mHistoryAdapter);
    }

    /**
     * Adds one tappable TextView per hot key to the flow layout, padded 20dp left and right and
     * 6dp top and bottom. Each click handler keeps its own listBean, so tapping a view searches
     * that view's name.
     */
    private void setHotSearch(List<HotKeyBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(SearchActivity.this);
            HotKeyBean.ListBean listBean = list.get(i);
            textView.setText(listBean.getName());
            textView.setPadding(UIUtils.dip2Px(20), UIUtils.dip2Px(6), UIUtils.dip2Px(20), UIUtils.dip2Px(6));
            textView.setBackgroundResource(R.drawable.tv_hot_search_bg);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(UIUtils.getColor(R.color.text_normal_color));
            searchHotLayout.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // History is updated before the branch so the term is saved in both modes.
                    addSearchHistory(listBean.getName());
                    if (getIntent().hasExtra(Keys.MAP_FOR_HOUSE_KEY)) {
                        returnDataForMap(listBean.getName());
                    } else {
                        bundle.putString(Keys.SEARCH_NAME, listBean.getName());
                        UIUtils.openActivity(SearchActivity.this, HouseListActivity.class, bundle);
                        searchKey.setText(listBean.getName());
                    }
                }
            });
        }

    }

    @Override
    protected void initEvent() {
        searchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and even then false is returned,
                // so the event is not marked consumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        addSearchHistory(textView.getText().toString());
                        if (getIntent().hasExtra(Keys.MAP_FOR_HOUSE_KEY)) {
                            returnDataForMap(textView.getText().toString());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(Keys.SEARCH_NAME, textView.getText().toString());
                            UIUtils.openActivity(SearchActivity.this, HouseListActivity.class, bundle);
                            searchKey.setText(textView.getText().toString());
                        }
                    } else {
                        // An empty box shows the field's hint text as a message instead of
                        // searching.
                        showMessage(searchKey.getHint().toString());
                    }

                }
                return false;
            }
        });
        searchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each non-empty edit requests matching areas. Clearing the box brings back the
                // hot-key and history view and hides both result panels. A searchListSuccess that
                // arrives while the box is empty is ignored.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    mSearchPresenter.getSearchList(charSequence.toString());
                    clearSearchContent.setVisibility(View.VISIBLE);
                } else {
                    searchNormalLayout.setVisibility(View.VISIBLE);
                    searchResultRecyclerView.setVisibility(View.GONE);
                    searchNOResultLayout.setVisibility(View.GONE);
                    clearSearchContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Puts the term under the extra "houseLikeName" on the same intent that started this screen
     * and returns it with RESULT_OK before finishing.
     */
    private void returnDataForMap(String houseLikeName) {
        Intent intent = getIntent();
        intent.putExtra("houseLikeName", houseLikeName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Adds a term to the front of history unless it is already present; a duplicate is neither
     * moved nor saved again. With 15 entries stored, 15 > 14, so the oldest at index 14 is dropped
     * before the insert, keeping the list at 15. If the history list was never built or was
     * cleared, it is shown and built here instead of being notified.
     */
    private void addSearchHistory(String text) {
        if (!mHistoryData.contains(text)) {
            if (mHistoryData.size() > 14) {
                mHistoryData.remove(mHistoryData.size() - 1);
            }
            mHistoryData.add(0, text);
            if (mHistoryAdapter == null) {
                searchHistoryLayout.setVisibility(View.VISIBLE);
                initSearchRecyclerView();
            } else {
                mHistoryAdapter.notifyDataSetChanged();
            }
            // The whole list is stored again after each addition.
            SPHelper.setDeviceData(UIUtils.getContext(), Keys.SEARCH_HISTORY, mHistoryData);
        }
    }

    @OnClick({R.id.search_cancel, R.id.search_clear_history, R.id.btn_clear_search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_clear_history:
                // Storage is emptied first, then the shared list; the adapter is notified while
                // still attached and then dropped so the next addSearchHistory rebuilds it.
                SPHelper.setDeviceData(SearchActivity.this, Keys.SEARCH_HISTORY, null);
                mHistoryData.clear();
                mHistoryAdapter.notifyDataSetChanged();
                mHistoryAdapter = null;
                searchHistoryLayout.setVisibility(View.GONE);
                showMessage("清除成功");
                break;
            case R.id.btn_clear_search_content:
                // Emptying the text runs onTextChanged with an empty value, which restores the
                // normal panel and hides this button.
                searchKey.setText("");
                break;
        }
    }

    /**
     * The keyboard is raised once hot keys arrive; a null or empty list adds no views. Each call
     * appends views to searchHotLayout rather than replacing earlier ones.
     */
    @Override
    public void hotKeySuccess(HotKeyBean hotKeyBean) {
        ImmUtils.showInputMethod(SearchActivity.this);
        if (hotKeyBean.getList() != null && hotKeyBean.getList().size() > 0) {
            setHotSearch(hotKeyBean.getList());
        }
    }

    /**
     * Failures leave the screen as it is.
     */
    @Override
    public void hotKeyFailed() {

    }

    /**
     * Without the empty-box check, a late response would hide the normal panel that clearing the
     * box had just restored.
     */
    @Override
    public void searchListSuccess(SearchAreaBean searchAreaBean) {
        if (TextUtils.isEmpty(searchKey.getText().toString())) {
            return;
        }
        searchNormalLayout.setVisibility(View.GONE);
        // The list is cleared and refilled, never reassigned, so it stays the object
        // mSearchResultAdapter was built over. The adapter is notified in both branches, so an
        // empty result also removes old rows.
        mSearchResultData.clear();
        if (searchAreaBean.getList() != null && searchAreaBean.getList().size() > 0) {
            mSearchResultData.addAll(searchAreaBean.getList());
            searchResultRecyclerView.setVisibility(View.VISIBLE);
            searchNOResultLayout.setVisibility(View.GONE);
        } else {
            searchNOResultLayout.setVisibility(View.VISIBLE);
            searchResultRecyclerView.setVisibility(View.GONE);
        }
        mSearchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchListFailed() {

    }
}
