package com.lordarex.appwall.response;

/**
 * The server's acknowledgement that the user has begun the current step; it carries no data the
 * app reads.
 */
public class MartianStartSubTask {
}
