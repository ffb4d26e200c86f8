package com.lordarex.alihb.account.config;

import com.lordarex.libmars.comm.BaseServer;
import com.lordarex.libmars.common.ImageLoader;

/**
 * The Class AccountServer.
 */
public class AccountServer extends BaseServer {

    /**
     * The instance.
     */
    private static AccountServer instance;

    /**
     * Gets the single instance of AccountServer.
     *
     * @return single instance of AccountServer
     */
    public static AccountServer getInstance() {
        if (instance == null) {
            instance = new AccountServer();
        }
        return instance;
    }

    @Override
    public String getBaseUrl() {
        if (!ImageLoader.debugMode) {
        }
        return "";
    }

}
