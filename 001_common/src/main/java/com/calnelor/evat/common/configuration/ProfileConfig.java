/*
 * Reports whether a named Spring profile is one of the host's active profiles, by reading the
 * injected Environment's active list; profiles that are only defaults do not count.
 */
package com.calnelor.evat.common.configuration;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Answers which Spring profiles the host runs under.
 */
@Component
public class ProfileConfig {

    @Autowired
    private Environment environment;

    public boolean isProfileActive(String profile) {
        // The match is exact and case-sensitive, so "Prod" does not match "prod"; a null profile
        // gives false.
        return Arrays.asList(environment.getActiveProfiles()).contains(profile);
    }
}
