/*
 * Base for GET request parameter classes; its constructor binds every such request to the shared
 * AccountServer singleton.
 */
package com.lordarex.alihb.account.params;

import com.lordarex.alihb.account.config.AccountServer;
import com.lordarex.libmars.comm.request.MTHttpGetParams;

public abstract class MTUserHttpGetParams extends MTHttpGetParams {

    public MTUserHttpGetParams() {
        super(AccountServer.getInstance());
    }

}
