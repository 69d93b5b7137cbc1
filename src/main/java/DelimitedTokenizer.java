/*
 * Splits text into tokens separated by runs of one delimiter character, so empty tokens never
 * appear. For example, "a,,b" with ',' gives "a" and then "b". hasMoreTokens caches the next
 * token's start in nextStart, and nextToken uses that cached start and then resets it to -1.
 */
import java.util.NoSuchElementException;

public class DelimitedTokenizer {
	private int position;
	private String text;
	private char delimiter;
	private int length;
	/**
	 * -1 means hasMoreTokens has cached no start.
	 */
	private int nextStart = -1;

	public DelimitedTokenizer(String text, char delimiter) {
		this.position = 0;
		this.text = text;
		this.length = text.length();
		this.delimiter = delimiter;
	}

	private int skipDelimiters(int startPos) {
		int position = startPos;
		while (position < length) {
			if (text.charAt(position) != delimiter)
				break;
			position++;
		}
		return position;
	}

	private int findDelimiter(int startPos) {
		int position = startPos;
		while (position < length) {
			if (text.charAt(position) == delimiter)
				break;
			position++;
		}
		return position;
	}

	public boolean hasMoreTokens() {
		nextStart = skipDelimiters(position);
		return nextStart < length;
	}

	public String nextToken() {
		this.position = nextStart < 0 ? skipDelimiters(this.position)
				: nextStart;
		nextStart = -1;
		// Throws when only delimiters remain, as with "" or ",,".
		if (this.position >= length) {
			throw new NoSuchElementException();
		}
		int start = this.position;
		this.position = findDelimiter(this.position);
		return this.text.substring(start, this.position);
	}

	/**
	 * Counts from the current position without moving it, so later nextToken calls are unaffected.
	 */
	public int countTokens() {
		int count = 0;
		int currpos = this.position;
		while (currpos < length) {
			currpos = skipDelimiters(currpos);
			if (currpos >= length)
				break;
			currpos = findDelimiter(currpos);
			count++;
		}
		return count;
	}
}
