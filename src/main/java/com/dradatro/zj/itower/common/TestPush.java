/*
 * A JUnit 3 TestCase subclass that declares no test methods.
 */
package com.dradatro.zj.itower.common;

import junit.framework.TestCase;

public class TestPush extends TestCase {
}
