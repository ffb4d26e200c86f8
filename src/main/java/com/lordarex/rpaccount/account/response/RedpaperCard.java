/*
 * Holds one card's data: ids for the card, inviter and invitee, an activity state with its
 * deadline, time and money, and a grab count. It also carries display fields: a header, a nickname
 * and the time left to grab. The int getters and getNextGrabTime map null to zero. The other Long
 * and String getters return the stored value, null included.
 */
package com.lordarex.rpaccount.account.response;

public class RedpaperCard {

	private Long rcid;
	private Long inviter;
	private Long invitee;
	private Integer active;
	private Long activeDeadline;
	private Long activeTime;
	private Integer activeMoney;
	private Integer grabCount;
	
	private String header;
	private String nickname;
	private Long grabLeftTime;
	
	private Long nextGrabTime;
	
	/**
	 * Sets the three display fields in one call and returns this same instance, so a card can be
	 * filled and passed on in one expression. It leaves every other field untouched. For example,
	 * card.init("h", "n", 30L) sets the header to "h", the nickname to "n" and the grab-left time
	 * to 30, then returns card itself.
	 */
	public RedpaperCard init(String header, String nickname, Long grabLeftTime) {
		this.header = header;
		this.nickname = nickname;
		this.grabLeftTime = grabLeftTime;
		return this;
	}
	
	public Long getRcid() {
		return rcid;
	}
	public void setRcid(Long rcid) {
		this.rcid = rcid;
	}
	
	public Long getInviter() {
		return inviter;
	}
	public void setInviter(Long inviter) {
		this.inviter = inviter;
	}
	
	public Long getInvitee() {
		return invitee;
	}
	public void setInvitee(Long invitee) {
		this.invitee = invitee;
	}
	
	public int getActive() {
		return active == null ? 0 : active;
	}
	public void setActive(Integer active) {
		this.active = active;
	}
	
	public Long getActiveDeadline() {
		return activeDeadline;
	}
	public void setActiveDeadline(Long activeDeadline) {
		this.activeDeadline = activeDeadline;
	}
	
	public Long getActiveTime() {
		return activeTime;
	}
	public void setActiveTime(Long activeTime) {
		this.activeTime = activeTime;
	}
	
	public int getActiveMoney() {
		return activeMoney == null ? 0 : activeMoney;
	}
	public void setActiveMoney(Integer activeMoney) {
		this.activeMoney = activeMoney;
	}
	
	public int getGrabCount() {
		return grabCount == null ? 0 : grabCount;
	}
	public void setGrabCount(Integer grabCount) {
		this.grabCount = grabCount;
	}

	public String getHeader() {
		return header;
	}
	public void setHeader(String header) {
		this.header = header;
	}
	
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Long getGrabLeftTime() {
		return grabLeftTime;
	}
	public void setGrabLeftTime(Long grabLeftTime) {
		this.grabLeftTime = grabLeftTime;
	}
	
	public Long getNextGrabTime() {
		// Unlike getActiveDeadline and getActiveTime, this maps a null time to 0L rather than
		// returning null.
		return nextGrabTime == null ? 0 : nextGrabTime;
	}
	public void setNextGrabTime(Long nextGrabTime) {
		this.nextGrabTime = nextGrabTime;
	}
	
}
