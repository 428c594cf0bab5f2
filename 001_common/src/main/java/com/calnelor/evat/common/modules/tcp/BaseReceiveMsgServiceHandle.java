/*
 * Abstract base for incoming-message handlers; subclasses must still supply process themselves.
 */
package com.calnelor.evat.common.modules.tcp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseReceiveMsgServiceHandle implements IReceiveMsgServiceHandler {

    private static final Logger log = LoggerFactory.getLogger(BaseReceiveMsgServiceHandle.class);

}
