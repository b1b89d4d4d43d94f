/*
 * Holds one compiled pattern and tests whole strings against it. A local part with two dots in a
 * row fails, and so does a domain with no dot or with a one-letter last label.
 */
package com.garvedex.tvguide.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the form of an email address for the register form: a local part of letters, digits,
 * "_", "-", "+" and inner dots, an "@", a domain of dot-separated labels, and a final label of at
 * least two letters.
 */
public class EmailValidator {

	private static final String EMAIL_PATTERN =
			"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-\\+]+)*@"
			+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

	private final Pattern pattern;

	public EmailValidator() {
		// The pattern is compiled once per validator, so one instance can check many addresses
		// without compiling it again.
		pattern = Pattern.compile(EMAIL_PATTERN);
	}

	/**
	 * Null never matches; the address is tested as given, without trimming.
	 */
	public boolean validate(final String email) {
		if (email == null) return false;
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}
}
