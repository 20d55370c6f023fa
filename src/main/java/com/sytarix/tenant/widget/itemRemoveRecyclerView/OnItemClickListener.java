/*
 * Callbacks for a row tap, which gets the view and its position, and for a delete tap.
 */
package com.sytarix.tenant.widget.itemRemoveRecyclerView;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
