/*
 * Connects SearchActivity's view fields to views in its layout and routes clicks on the
 * clear-text, cancel and clear-history views to onViewClicked. It must run after the layout is
 * set, since every lookup is required and fails when the id is absent. unbind undoes each field
 * and listener and may be called only once.
 */
package com.sytarix.tenant.mvp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.tenant.R;
import com.sytarix.tenant.widget.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View clearSearchContentView;

  private View searchCancelView;

  private View searchClearHistoryView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'searchKey'", EditText.class);
    // Looked up as a plain View first and cast afterwards, because the same view also receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.btn_clear_search_content, "field 'clearSearchContent' and method 'onViewClicked'");
    target.clearSearchContent = Utils.castView(view, R.id.btn_clear_search_content, "field 'clearSearchContent'", ImageView.class);
    clearSearchContentView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHotLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_layout, "field 'searchHotLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.search_clear_history, "field 'searchClearHistory' and method 'onViewClicked'");
    target.searchClearHistory = Utils.castView(view, R.id.search_clear_history, "field 'searchClearHistory'", TextView.class);
    searchClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_history_recyclerView, "field 'searchHistoryRecyclerView'", RecyclerView.class);
    target.searchNOResultLayout = Utils.findRequiredViewAsType(source, R.id.search_no_result_layout, "field 'searchNOResultLayout'", RelativeLayout.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.searchNormalLayout = Utils.findRequiredViewAsType(source, R.id.search_normal_layout, "field 'searchNormalLayout'", LinearLayout.class);
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recyclerView, "field 'searchResultRecyclerView'", RecyclerView.class);
  }

  /**
   * target is nulled before anything else, so a second call throws IllegalStateException.
   * Listeners are set to null because each anonymous listener holds the activity, and a detached
   * view would otherwise keep it reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKey = null;
    target.clearSearchContent = null;
    target.searchCancel = null;
    target.searchHotLayout = null;
    target.searchClearHistory = null;
    target.searchHistoryRecyclerView = null;
    target.searchNOResultLayout = null;
    target.searchHistoryLayout = null;
    target.searchNormalLayout = null;
    target.searchResultRecyclerView = null;

    clearSearchContentView.setOnClickListener(null);
    clearSearchContentView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    searchClearHistoryView.setOnClickListener(null);
    searchClearHistoryView = null;
  }
}
