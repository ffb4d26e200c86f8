/*
 * Holds two Long request parameters, deadline and vip_start_time, for "/init_vip.do". Neither has
 * a default, so both stay null until set.
 */
package com.lordarex.rpaccount.account.request.auth;

import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class InitVipStatusParams extends RPAuthParams {

  @RequestParam
  private Long deadline;

  @RequestParam
  private Long vip_start_time;

  @Override
  public String getAuthMethod() {
    return "/init_vip.do";
  }

  public Long getDeadline() {
    return deadline;
  }

  public void setDeadline(Long deadline) {
    this.deadline = deadline;
  }


  /**
   * Read and written as getVipStartTime and setVipStartTime, though the field itself is named
   * vip_start_time.
   */
  public Long getVipStartTime() {
    return vip_start_time;
  }

  public void setVipStartTime(Long vip_start_time) {
    this.vip_start_time = vip_start_time;
  }
}
