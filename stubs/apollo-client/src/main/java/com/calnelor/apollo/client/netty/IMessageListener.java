/*
 * Stand-in for the maker's message client library (com.calnelor.apollo), which no registry
 * serves: only the members this project calls, written from those calls.
 */
package com.calnelor.apollo.client.netty;

import com.calnelor.apollo.msg.SealedMessage;

/** Called for every message the client receives; true when it was handled. */
public interface IMessageListener {

    boolean onMessage(SealedMessage sealedMessage);
}
