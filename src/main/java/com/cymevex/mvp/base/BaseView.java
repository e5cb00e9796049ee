package com.cymevex.mvp.base;

/**
 * Marker for the View side of a contract.
 */
public interface BaseView {
}
