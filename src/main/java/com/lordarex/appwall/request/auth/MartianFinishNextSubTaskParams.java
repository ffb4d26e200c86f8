package com.lordarex.appwall.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;
import com.lordarex.rpaccount.account.request.auth.RPAuthParams;

/**
 * Finishes the begun step of the user's app-wall task.
 */
public class MartianFinishNextSubTaskParams extends RPAuthParams {

  @RequestParam
  private Long id;

  @Override
  public String getAuthMethod() {
    return "/finish_next_subtask.do";
  }

  public void setId(Long id) {
    this.id = id;
  }
}
