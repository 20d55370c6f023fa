package com.sytarix.baselib.entity;

/**
 * Result of the calls whose answer carries nothing the app reads.
 */
public class BaseBean {
}
