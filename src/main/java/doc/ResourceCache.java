package doc;

import comm.IOHandler;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import view.CharView;

/**
 * ResourceCache.java -- This is a multi-level cache structure to support
 * access to local cache and server for downloading resources on an
 * as-needed basis.  Entries are kept in memory by id.
 */

public class ResourceCache {

  private IOHandler io;
  private Document document;
  private Hashtable groups;

  /**
   * Constructor.
   */

  public ResourceCache(IOHandler ioh, Document doc)
  {
    document = doc;
    io = ioh;
    groups = new Hashtable();
  }

  /**
   * Reloads every entry held in memory from the local cache.
   */
    public final void flushMemoryCache()
    {
      ResourceCacheEntry rc;

      // Entries stay in memory; each one is reloaded from the local cache in place.
      for (Enumeration caches = groups.elements(); caches.hasMoreElements();) {
        rc = (ResourceCacheEntry)caches.nextElement();
        if (rc != null) rc.loadFromCache();
      }
    }

  /**
   * See the comment on getResource(id,sig,grp) below.
   *
   */
  public final Image getImageResource(CharView v, String raw,float w,float h,char mode)
  {
    // raw needs at least three comma-separated fields, or this throws NoSuchElementException;
    // extra fields are ignored. StringTokenizer skips empty fields, so "a,,b,c" is read as id a,
    // sig b, group c.
    StringTokenizer tokens = new StringTokenizer(raw, ",");

    return getImageResource(v, (String)tokens.nextElement(), 
      (String)tokens.nextElement(), (String)tokens.nextElement(), w,h,mode);
  }

  public final Image getImageResource(CharView v, String id, String sig, String group,
  float w,float h,char mode) {

    ResourceCacheEntry resource = null;

    /* If this group is non-null and has been cached, retrieve it. */

    if (!groups.containsKey(id)) {

      /* If it hasn't yet been cached, get it from disk or server. */

      resource = new ResourceCacheEntry(id, sig, group, this);

      // Entries are keyed by id alone. sig and group matter only when the entry is first made. The
      // entry is stored even if the server load fails, so it is not fetched again.
      if (!resource.loadFromCache())
        resource.loadFromServer(io);

      /* Place this value in the hash table for later use. */

      groups.put(id, resource);

    } else
      resource = (ResourceCacheEntry)groups.get(id);

    return resource.getImageData(v,w,h,mode);
  }

  /**
   * Get a resource from memory, from the local cache, or from the server
   * if it can't be loaded from the local cache.  The raw form is
   * "id,sig,group".
   */

  public final String getResource(String raw) {
    StringTokenizer tokens = new StringTokenizer(raw, ",");

    // Same "id,sig,group" parsing as getImageResource, with the same three-field minimum.
    return getResource((String)tokens.nextElement(), 
      (String)tokens.nextElement(), (String)tokens.nextElement());
  }

  public final String getResource(String id, String sig, String group) {

    ResourceCacheEntry resource = null;

    /* If this group is non-null and has been cached, retrieve it. */

    if (!groups.containsKey(id)) {

      /* If it hasn't yet been cached, get it from disk or server. */

      resource = new ResourceCacheEntry(id, sig, group, this);

      if (!resource.loadFromCache())
        resource.loadFromServer(io);

      /* Place this value in the hash table for later use. */

      groups.put(id, resource);

    } else
      resource = (ResourceCacheEntry)groups.get(id);

    return resource.getData();
  }

}
