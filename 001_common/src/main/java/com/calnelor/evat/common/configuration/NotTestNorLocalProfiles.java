/*
 * Spring condition that switches guarded beans off whenever the dev, local or fat profile is
 * active.
 */
package com.calnelor.evat.common.configuration;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class NotTestNorLocalProfiles implements Condition {

	@Override
	public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) 
	{
		// acceptsProfiles is true if any listed profile is active, so all three must be absent.
		return !(context.getEnvironment().acceptsProfiles("dev", "local", "fat"));
	}

}
