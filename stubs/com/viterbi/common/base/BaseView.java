package com.viterbi.common.base;

/**
 * Stands in for the in-house base library: what every presenter's view offers.
 */
public interface BaseView {
    void hideLoading();
}
