package doc;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Enumerates the element values of a TokenCacheEntry.
 */
final class TokenCacheEntryEnumerator implements Enumeration {

  private TokenCacheEntry entry;
  private int index = 0;

  TokenCacheEntryEnumerator(TokenCacheEntry entry) {
    this.entry = entry;
  }

  public boolean hasMoreElements() {
    return index < entry.getElementCount();
  }

  public Object nextElement() {
    if (!hasMoreElements())
      throw new NoSuchElementException();
    return entry.getElementData(index++);
  }
}
