/*
 * Checks that DelimitedTokenizer skips leading, doubled and trailing commas, so ",,arm,,neck,"
 * gives only arm and neck, with countTokens counting the tokens left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.NoSuchElementException;

import org.junit.Test;

public class DelimitedTokenizerTest {
	@Test
	public void runsAndEndsOfDelimitersYieldNoEmptyTokens() {
		DelimitedTokenizer tokens = new DelimitedTokenizer(",,arm,,neck,", ',');
		assertEquals(2, tokens.countTokens());
		assertTrue(tokens.hasMoreTokens());
		// Calling hasMoreTokens leaves the count as it was.
		assertEquals(2, tokens.countTokens());
		assertEquals("arm", tokens.nextToken());
		assertEquals(1, tokens.countTokens());
		assertEquals("neck", tokens.nextToken());
		assertFalse(tokens.hasMoreTokens());
		try {
			tokens.nextToken();
			throw new AssertionError("a token past the end");
		} catch (NoSuchElementException e) {
		}
	}
}
