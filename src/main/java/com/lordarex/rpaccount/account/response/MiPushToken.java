package com.lordarex.rpaccount.account.response;

/**
 * The answer of a Xiaomi push token binding; the app reads nothing from it.
 */
public class MiPushToken {
}
