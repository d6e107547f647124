/*
 * Why a refresh failed: the tests expect NO_AD for an empty server answer and OTHER_EXCEPTION for
 * an unreachable server.
 */
package com.baidu;

public enum FailReason {
	NO_AD, OTHER_EXCEPTION
}
