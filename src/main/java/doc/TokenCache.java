package doc;

import comm.IOHandler;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * TokenCache.java -- This is a multi-level cache structure to support
 * access to local cache and server for token data on an as-needed basis.
 */

public class TokenCache {

  IOHandler io;
  Document document;
  Hashtable groups;

    private TokenCacheEntry getTokenCacheEntry(String ap, String ver, String id, String sig, int group) {
      Integer key;
      TokenCacheEntry token = null;

      /* If this group is non-null and has been cached, retrieve it. */

      key = new Integer(group);

      // Entries are keyed by group alone; ap, ver, id and sig are used only when the entry is
      // first made.
      if (!groups.containsKey(key)) {

        /* If it hasn't yet been cached, get it from disk or server. */

        token = new TokenCacheEntry(group, ap, ver, id, sig, this);

        // An entry that loads from neither cache nor server is not stored, so the next call tries
        // again.
        if (!token.loadFromCache() && !token.loadFromServer(io))
          return null;

        /* Place this value in the hash table for later use. */

        groups.put(key, token);

      } else
        token = (TokenCacheEntry)groups.get(key);
      return token;
    }

    public Object[] getTokenElementsArray(String ap, String ver, String id, String sig, int group) {
      TokenCacheEntry token = getTokenCacheEntry(ap, ver, id, sig, group);

      // Null when the token group could not be loaded.
      if (token == null) return null;
      return token.getElementDataArray();
    }

    public Enumeration getTokenElements(String ap, String ver, String id, String sig, int group) {
      TokenCacheEntry token = getTokenCacheEntry(ap, ver, id, sig, group);

      if (token == null) return null;
      return token.getTokenElements();
    }

  /**
   * Constructor.
   */

  public TokenCache(IOHandler ioh, Document doc) {
    document = doc;
    io = ioh;
    groups = new Hashtable();
  }

}
