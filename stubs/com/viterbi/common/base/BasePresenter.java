package com.viterbi.common.base;

/**
 * Stands in for the in-house base library: the marker type of every presenter.
 */
public interface BasePresenter {
}
