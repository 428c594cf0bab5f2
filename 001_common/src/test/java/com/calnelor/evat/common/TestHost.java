package com.calnelor.evat.common;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The host application of the tests: it scans the library as a host does.
 */
@SpringBootApplication
public class TestHost {
}
