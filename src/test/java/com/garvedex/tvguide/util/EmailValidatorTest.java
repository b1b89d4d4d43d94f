/*
 * Pins which strings EmailValidator.validate accepts, from plain and plus-tagged addresses, and
 * which it rejects, from null and blanks to doubled dots and stray spaces.
 */
package com.garvedex.tvguide.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rule behind RegisterAct's error_email: which addresses the register form accepts.
 */
public class EmailValidatorTest {

	/**
	 * JUnit makes a new test instance for each method, so each test gets its own validator.
	 */
	private final EmailValidator validator = new EmailValidator();

	@Test
	public void acceptsUsualAddresses() {
		assertTrue(validator.validate("budi@example.com"));
		assertTrue(validator.validate("budi.santoso+tv@mail.example.co.id"));
		assertTrue(validator.validate("a_b-c@sub-domain.example.org"));
	}

	@Test
	public void rejectsMalformedAddresses() {
		assertFalse(validator.validate(null));
		assertFalse(validator.validate(""));
		assertFalse(validator.validate("budi"));
		assertFalse(validator.validate("budi@"));
		assertFalse(validator.validate("@example.com"));
		// The domain needs a dot and a last label of at least two characters.
		assertFalse(validator.validate("budi@example"));
		assertFalse(validator.validate("budi@example.c"));
		assertFalse(validator.validate("budi@@example.com"));
		assertFalse(validator.validate("budi @example.com"));
		// A leading space fails too, so input is not trimmed first.
		assertFalse(validator.validate(" budi@example.com"));
		// Doubled dots in either part, or a leading dot, all fail.
		assertFalse(validator.validate("budi..santoso@example.com"));
		assertFalse(validator.validate(".budi@example.com"));
		assertFalse(validator.validate("budi@example..com"));
	}
}
