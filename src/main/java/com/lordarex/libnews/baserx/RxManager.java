package com.lordarex.libnews.baserx;

/**
 * The fragments' holder of running subscriptions. The news layer uses plain callbacks instead of
 * RxJava, so there is nothing for it to hold.
 */
public class RxManager {
}
