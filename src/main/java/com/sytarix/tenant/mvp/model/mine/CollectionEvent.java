/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package com.sytarix.tenant.mvp.model.mine;

public class CollectionEvent {
}
