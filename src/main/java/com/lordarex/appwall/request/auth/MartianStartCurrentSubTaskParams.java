package com.lordarex.appwall.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.rpaccount.account.request.auth.RPAuthParams;

/**
 * Begins the current step of the user's app-wall task.
 */
public class MartianStartCurrentSubTaskParams extends RPAuthParams {

  @RequestParam
  private Long id;

  @Override
  public String getAuthMethod() {
    return "/start_current_subtask.do";
  }

  public void setId(Long id) {
    this.id = id;
  }
}
