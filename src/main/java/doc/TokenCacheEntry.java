/*
 * Holds one list of token values and keeps a copy of it in a text file under the tokenCachePath
 * option. A caller can try loadFromCache first, which accepts the file only when its stored
 * signature matches this entry's. Otherwise it can fall back to loadFromServer, which fetches the
 * group through the IOHandler and then rewrites the file with saveToCache. Loaded values live in
 * elements together with elementCount, which the accessors and the enumerator read. The file name
 * is built once from the application, version and cache id and is reused for both reads and
 * writes.
 */
package doc;

import comm.IOHandler;
import comm.msg.MToken;
import comm.msg.MTokenItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class TokenCacheEntry {
    private String cacheId;
    private String cacheSig;
    private String ap;
    private String ver;
    private int ids[];
    private String elements[];
    private int elementCount;
    private int elementMax;
    private int group;
    private TokenCache tokCache;
    /**
     * Built lazily and never rebuilt, so it keeps the ap, ver and cacheId values from the first
     * call.
     */
    private String cacheName = null;

    /**
     * Concatenates ap, ver and cacheId and lowercases the result, e.g. GL, 10 and Tok5 give
     * gl10tok5. A null part is appended as the text null, which is the case for all three parts
     * under the one-argument constructor.
     */
    private String getCacheName() {
        if (cacheName == null)
            cacheName = new StringBuffer("").append(ap).append(ver).append(cacheId).toString().toLowerCase();
        return cacheName;
    }

    public int getElementCount() {
        return elementCount;
    }

    /**
     * Returns the backing array itself, not a copy, so callers see and can change the entry's
     * values; its length is the count set by the last load.
     */
    public Object[] getElementDataArray() {
        return elements;
    }

    public Object getElementData(int pos) {
        return elements[pos];
    }

    public int getGroup() {
        return group;
    }

    public Enumeration getTokenElements() {
        return new TokenCacheEntryEnumerator(this);
    }

    public TokenCacheEntry(int group, String appl, String version, String cacheIdent, String cacheSignature, TokenCache tCache) {
        tokCache = tCache;
        ap = appl;
        ver = version;
        cacheId = cacheIdent;
        cacheSig = cacheSignature;
        this.group = group;
    }

    /**
     * Leaves ap, ver, cacheId and cacheSig unset, and group stays 0, which makes loadFromServer
     * return false until setGroup is called.
     */
    public TokenCacheEntry(TokenCache tCache) {
        tokCache = tCache;
    }

    public boolean loadFromCache() {
        BufferedReader br = null;
        try {
            // Opens tokenCachePath plus the separator plus the cache name. The first line is a
            // comma-separated header of application, version, id, signature and count, as
            // saveToCache writes it; only the signature and count are used.
            br = new BufferedReader(new FileReader(new StringBuffer(String.valueOf(Globals.getOptionValueString("tokenCachePath"))).append(File.separatorChar).append(getCacheName()).toString()));
            String line = br.readLine();
            StringTokenizer lineTokens = new StringTokenizer(line, ",");
            String cAp = (String) lineTokens.nextElement();
            String cVer = (String) lineTokens.nextElement();
            String cId = (String) lineTokens.nextElement();
            String cSig = (String) lineTokens.nextElement();
            int cCnt = Integer.parseInt((String) lineTokens.nextElement());
            // The header is written lowercased, so the entry's signature is lowercased before
            // comparing; on a mismatch the load is rejected without touching elements.
            if (!cSig.equals(cacheSig.toLowerCase())) {
                br.close();
                return false;
            }
            // elements and elementCount are replaced before the body is read, so a false return
            // from the loop below leaves them holding the partly filled array.
            elements = new String[cCnt];
            elementCount = cCnt;
            for (int i = 0; i < cCnt; i++) {
                line = br.readLine();
                // A file with fewer value lines than the header count fails, e.g. a count of 3
                // followed by only two lines.
                if (line == null) {
                    br.close();
                    return false;
                }
                elements[i] = line.trim();
            }
            br.close();
            return true;
        } catch (Exception xcp) {
            try {
                if (br != null) br.close();
            } catch (Exception e) {
            }
            return false;
        }
    }

    public boolean loadFromServer(IOHandler io) {
        // Requests the group's tokens with both extra arguments 0, then copies each item's value
        // in order, up to the count from getTokenCount.
        MToken token = io.getToken(group, 0, 0);
        // A null reply or group 0 returns false and leaves elements unchanged.
        if (token == null || group == 0)
            return false;
        Vector items = token.getTokenBlock();
        int count = token.getTokenCount();
        elements = new String[count];
        elementCount = 0;
        for (int i = 0; i < count; i++) {
            MTokenItem item = (MTokenItem) items.elementAt(i);
            elements[i] = item.getVal();
            elementCount++;
        }
        // Rewriting the file here lets a later loadFromCache with the same signature skip the
        // server.
        saveToCache();
        return true;
    }

    public void saveToCache() {
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(new StringBuffer(String.valueOf(Globals.getOptionValueString("tokenCachePath"))).append(File.separatorChar).append(getCacheName()).toString()));
            // Writes a lowercased header such as gl,10,tok5,abc,3, followed by one trimmed value
            // per line; values are trimmed again when read back.
            bw.write(new StringBuffer(String.valueOf(ap)).append(",").append(ver).append(",").append(cacheId).append(",").append(cacheSig).append(",").append(elementCount).toString().toLowerCase());
            bw.newLine();
            Enumeration tokens = getTokenElements();
            while (tokens.hasMoreElements()) {
                bw.write(tokens.nextElement().toString().trim());
                bw.newLine();
            }
            bw.close();
        } catch (Exception xcp) {
            try {
                if (bw != null) bw.close();
            } catch (Exception e) {
            }
        }
    }

    public void setGroup(int newGroup) {
        group = newGroup;
    }
}
