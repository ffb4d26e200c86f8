package com.lordarex.server;

import java.util.Map;

/**
 * One endpoint of the backend replacement: gets the query keys and the caller (null on an open
 * endpoint when no valid uid/token came) and returns the answer's data, or throws {@link ApiError}.
 */
public interface Endpoint {

  Object handle(Map<String, String> query, User user);
}
