/*
 * Holds one int position, which stays 0 until setPosition is called; the event has no other state.
 */
package com.sytarix.baselib.entity.mine;

/**
 * Posted with the position of the contract the tenant picked.
 */
public class ContractEvent {
    private int position;

    public ContractEvent() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
