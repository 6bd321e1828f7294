/*
 * Table-driven checks of ValidationUtil's four input predicates: each string in an array is
 * asserted accepted or rejected, and is passed as the assertion message so a failing case names
 * itself.
 */
package com.torlelia.gclottery.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input rules that jobs 7, 8, 9 (phone, password) and 11 (name, id card) rest on. */
public class ValidationUtilTest {

	@Test
	public void phoneNumbers() {
		for (String ok : new String[] { "13600000001", "14912345678", "15012345678", "17012345678", "18999999999" })
			assertTrue(ok, ValidationUtil.isPhoneNumber(ok));
		// Rejections cover empty input, a 160 or 12 prefix, ten and twelve digits, a leading space
		// and a trailing letter.
		for (String bad : new String[] { "", "16012345678", "1360000000", "136000000012", "12345678901",
				" 13600000001", "1360000000a" })
			assertFalse(bad, ValidationUtil.isPhoneNumber(bad));
	}

	@Test
	public void loginPasswords() {
		for (String ok : new String[] { "abc123", "ABCDEF", "123456", "a1b2c3d4e5f6g7h8" })
			assertTrue(ok, ValidationUtil.isValidPassword(ok));
		for (String bad : new String[] { "", "abc12", "a1b2c3d4e5f6g7h8i", "abc_123", "abc 123", "密码abcdef" })
			assertFalse(bad, ValidationUtil.isValidPassword(bad));
	}

	@Test
	public void idCardsAndNames() {
		// Accepted are 15 digits, or 18 ending in a digit or X of either case; 16 or 19 digits, a
		// final Y and a leading letter fail.
		for (String ok : new String[] { "110101900101123", "110101199001011234", "11010119900101123X",
				"11010119900101123x" })
			assertTrue(ok, ValidationUtil.isIdCard(ok));
		for (String bad : new String[] { "", "1101011990010112", "11010119900101123Y", "X10101199001011234",
				"1101011990010112345" })
			assertFalse(bad, ValidationUtil.isIdCard(bad));
		assertTrue(ValidationUtil.isChineseOnly("李四"));
		assertFalse(ValidationUtil.isChineseOnly("Li"));
		assertFalse(ValidationUtil.isChineseOnly("李 四"));
		assertFalse(ValidationUtil.isChineseOnly("李4"));
	}
}
