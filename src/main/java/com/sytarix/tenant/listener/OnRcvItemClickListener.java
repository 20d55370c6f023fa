/*
 * Callback that receives the position of a clicked item; the implementer decides what the click
 * does.
 */
package com.sytarix.tenant.listener;

public interface OnRcvItemClickListener {
    void onRcvItemClick(int position);
}
