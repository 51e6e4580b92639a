package com.viterbi.basecore;

/**
 * Stands in for the ad SDK: the pages the ad manager is told about.
 */
public enum PageFlag {
    TWO_MAIN, THREE_MAIN
}
