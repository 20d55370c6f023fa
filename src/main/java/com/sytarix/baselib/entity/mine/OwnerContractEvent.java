/*
 * Same shape as ContractEvent but a separate type, so code that tells events apart by class keeps
 * owner and tenant picks apart.
 */
package com.sytarix.baselib.entity.mine;

/**
 * Posted with the position of the contract the owner picked.
 */
public class OwnerContractEvent {
    private int position;

    public OwnerContractEvent() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
