/*
 * Checks StringUtil.String2Int: "42" gives 42, and text that is not a number gives 0.
 */
package com.tordaDex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void turnsTextIntoANumber() {
		assertEquals(42, StringUtil.String2Int("42"));
		assertEquals(0, StringUtil.String2Int("forty-two"));
	}

}
