/*
 * Abstract HTTP task that sends MTWXRegisterParams and parses the JSON response into an MTUser,
 * using a JsonParser built for the MTUser class.
 */
package com.lordarex.alihb.account.register;

import com.lordarex.alihb.account.data.MTUser;
import com.lordarex.alihb.account.params.MTWXRegisterParams;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.utils.JsonParser;

public abstract class WXRegisterBase extends
        HttpTask<MTWXRegisterParams, MTUser> {

    public WXRegisterBase() {
        super(MTWXRegisterParams.class, new JsonParser<MTUser>(
                MTUser.class));
    }


}
