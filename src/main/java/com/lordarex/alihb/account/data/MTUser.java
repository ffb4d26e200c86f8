package com.lordarex.alihb.account.data;

/**
 * The user that the WeChat register call returns.
 */
public class MTUser {
}
