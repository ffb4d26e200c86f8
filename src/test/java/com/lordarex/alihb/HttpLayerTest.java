/*
 * Tests the app's HTTP task layer against the backend: how params fields and the login session
 * become query keys, how a JSON answer is parsed into the result type, how a failure code reaches
 * the error hook, and how absolute URLs in the code are sent to the configured server. Task is an
 * HttpTask whose callbacks store what they receive, and run starts it and waits until either field
 * is set. Some tests register a handler with server.auth or server.plain that echoes the query
 * back, so the parsed answer shows exactly what the app sent.
 */
package com.lordarex.alihb;

import com.lordarex.libcomm.result.CommResultError;
import com.lordarex.libcomm.utils.HttpUtils;
import com.lordarex.libmars.comm.HttpTask;
import com.lordarex.libmars.comm.request.MTHttpGetParams;
import com.lordarex.libmars.utils.JsonParser;
import com.lordarex.rpaccount.account.request.auth.GetRedpaperCardsParams;
import com.lordarex.rpaccount.account.request.auth.MartianGetRpaccountParams;
import com.lordarex.rpaccount.account.response.RPAccount;
import com.lordarex.server.ApiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest extends BackendTestBase {

  /** A task as the app's callbacks write them: the hooks keep what they get. */
  static class Task<P extends MTHttpGetParams, R> extends HttpTask<P, R> {
    /**
     * Set by onDataReceived and onResultError; run waits until one of them is non-null.
     */
    Object data;
    CommResultError error;

    /**
     * A JsonParser for the result class turns the answer's body into that type.
     */
    Task(Class<P> params, Class<R> result) {
      super(params, new JsonParser<R>(result));
    }

    @Override
    public void onDataReceived(Object data) {
      this.data = data;
    }

    @Override
    protected void onResultError(CommResultError error) {
      this.error = error;
    }

    void run() throws Exception {
      executeParallel();
      await(() -> data != null || error != null);
    }
  }

  @Test
  public void paramsFieldsAndSessionReachTheServerAsQueryKeys() throws Exception {
    // The handler returns the query itself, so the parsed Map holds every key the app sent.
    server.auth("/redpaper_cards_pageable.do", (query, user) -> query);
    loginAs(seedUser());
    Task<GetRedpaperCardsParams, Map> task = new Task<>(GetRedpaperCardsParams.class, Map.class);
    task.getParams().setType(0);
    task.getParams().setPage(2);
    task.run();
    Map<?, ?> query = (Map<?, ?>) task.data;
    assertEquals("0", query.get("type"));
    assertEquals("2", query.get("page"));
    // pageSize is never set by the test, so its value of 10 comes from the params class itself.
    assertEquals("10", query.get("pageSize"));
    // uid and token come from the saved login, not from the params.
    assertEquals("10001", query.get("uid"));
    assertEquals("seed-token-10001", query.get("token"));
  }

  @Test
  public void accountAnswerBecomesTheResponseObject() throws Exception {
    loginAs(seedUser());
    Task<MartianGetRpaccountParams, RPAccount> task =
        new Task<>(MartianGetRpaccountParams.class, RPAccount.class);
    task.run();
    RPAccount account = (RPAccount) task.data;
    assertEquals(10001L, (long) account.getUid());
    // The balance and coin values must match the seed user's account as the backend stores it.
    assertEquals(1250, account.getMoney());
    assertEquals(300, account.getCoins());
  }

  @Test
  public void failureCodeReachesTheErrorHook() throws Exception {
    // The handler throws ApiError, so the backend answers with code 3001 and this message.
    server.auth("/open_vip_with_coins.do", (query, user) -> {
      throw new ApiError(3001, "金币不足");
    });
    loginAs(seedUser());
    Task<com.lordarex.rpaccount.account.request.auth.OpenVipParams, RPAccount> task =
        new Task<>(com.lordarex.rpaccount.account.request.auth.OpenVipParams.class, RPAccount.class);
    task.run();
    assertNull(task.data);
    assertEquals(3001, task.error.getErrorCode());
    // toString of the error gives the server's message on its own.
    assertEquals("金币不足", task.error.toString());
  }

  @Test
  public void withoutSessionTheServerRefusesTheCall() throws Exception {
    Task<MartianGetRpaccountParams, RPAccount> task =
        new Task<>(MartianGetRpaccountParams.class, RPAccount.class);
    task.run();
    // With no login saved, the backend refuses the call with code 1.
    assertEquals(1, task.error.getErrorCode());
  }

  @Test
  public void absoluteUrlsOfTheCodeGoToTheConfiguredServer() throws Exception {
    server.plain("/redpaper/ads/probe.txt", (query, user) -> query);
    // This host and port are not the test server; the echoed k=v shows the request still reached
    // it through the alihb.server property that BackendTestBase sets.
    String body = HttpUtils.get("http://ads-server.example:8081/redpaper/ads/probe.txt?k=v", null);
    assertTrue(body, body.contains("\"k\":\"v\""));
  }
}
