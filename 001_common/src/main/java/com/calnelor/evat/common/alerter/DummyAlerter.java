/*
 * Fallback Alerter whose every overload ignores its arguments and returns at once. It is
 * registered only when neither DingDingAlerter nor FeiShuAlerter exists as a bean, so injecting an
 * Alerter still works when neither profile set is active.
 */
package com.calnelor.evat.common.alerter;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.stereotype.Service;

/**
 * This alerter just does nothing if there are no alerters found.
 *
 */
@Service
@ConditionalOnMissingBean({DingDingAlerter.class, FeiShuAlerter.class})
public class DummyAlerter implements Alerter {
	
    @Override
    public void alert(String title) {

    }

    @Override
    public void alert(String title, String content) {

    }

    @Override
    public void alert(String title, String content, Exception exception) {

    }

    @Override
    public void alert(Exception exception) {

    }

    @Override
    public void alert(String title, Exception exception) {

    }
	
}
