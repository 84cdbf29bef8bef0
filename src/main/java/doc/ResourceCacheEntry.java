package doc;

import comm.IOHandler;
import comm.TResource;

import java.awt.Image;
import java.awt.MediaTracker;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.swing.ImageIcon;

import view.CharView;

/**
 * One resource of the ResourceCache (raw form "id,sig,group"), loaded from
 * the disk cache under the resourceCachePath option or from the server.
 * <p>
 * Its cache files are named after the id and the cache signature, so a new
 * signature misses the old files: "name.img" holds the image (a gzipped
 * serialized ImageIcon, written by a SaveThread) and "name.*.dat" the data
 * as the server sent it (written by TResource).
 */
public class ResourceCacheEntry {

  private String cacheId;
  private String cacheSig;
  private String group;
  private ResourceCache resCache;
  private ImageIcon image = null;
  private String dataLocation = null;
  private String data = null;
  private String cacheName = null;

  /**
   * Writes an image to a cache file from a thread of its own.
   */
  abstract class SaveThread extends Thread {
    abstract void setOpts(ImageIcon image, String name);
  }

  public ResourceCacheEntry(String id, String sig, String group,
    ResourceCache cache)
  {
    cacheId = id;
    cacheSig = sig;
    this.group = group;
    resCache = cache;
  }

  private String getCacheName() {
    if (cacheName == null)
      cacheName = new StringBuffer("").append(cacheId).append(".").append(
        cacheSig).toString().toLowerCase().replace('/', '_').replace('\\', '_');
    return cacheName;
  }

  private String getCachePath() {
    return new StringBuffer(String.valueOf(Globals.getOptionValueString(
      "resourceCachePath"))).append(File.separatorChar).append(getCacheName())
      .toString();
  }

  /**
   * Loads the image and/or the data from the disk cache.
   *
   * @return true if either was found
   */
  public boolean loadFromCache() {
    String path = getCachePath();
    File imageFile = new File(path + ".img");
    if (imageFile.exists()) {
      try {
        ObjectInputStream s = new ObjectInputStream(new GZIPInputStream(
          new FileInputStream(imageFile)));
        try {
          image = (ImageIcon) s.readObject();
        } finally {
          s.close();
        }
      } catch (Exception e) {
        image = null;
      }
    }

    File dir = new File(path).getParentFile();
    String[] names = dir == null ? null : dir.list();
    String prefix = getCacheName() + ".";
    for (int i = 0; names != null && i < names.length; i++) {
      if (names[i].startsWith(prefix) && names[i].endsWith(".dat")) {
        dataLocation = new File(dir, names[i]).getPath();
        data = null;
        if (image == null)
          image = toImage(dataLocation);
        break;
      }
    }

    return image != null || dataLocation != null;
  }

  /**
   * Fetches the resource with a TResource transaction; an image is then
   * saved to the disk cache.
   *
   * @return false if the server did not deliver it
   */
  public boolean loadFromServer(IOHandler io) {
    String path = getCachePath();
    TResource res = new TResource(cacheSig, group, path + ".");
    if (!io.request(TResource.type, res))
      return false;
    String location = res.getResource();
    if (location == null)
      return false;

    dataLocation = location;
    data = null;
    image = toImage(location);
    if (image != null) {
      SaveThread saver = new ImageSaveThread(this);
      saver.setOpts(image, path + ".img");
      saver.start();
    }
    return true;
  }

  /**
   * Returns the image scaled to w x h as mode says: 'e' (expand) or 's'
   * (scale) stretch it to w x h; 'p' (proportional) fits it inside w x h
   * keeping its aspect, a size &lt;= 0 following from the other; any other
   * mode, or a size &lt;= 0, leaves it at its own size.  The scalingQuality
   * option chooses fast or smooth scaling.
   *
   * @param v the view the image is shown in
   * @return the image, or null if the resource is not an image
   */
  public Image getImageData(CharView v, float w, float h, char mode) {
    if (image == null)
      return null;
    Image img = image.getImage();
    int iw = image.getIconWidth();
    int ih = image.getIconHeight();
    int sw = Math.round(w);
    int sh = Math.round(h);

    if (mode == 'p' && iw > 0 && ih > 0) {
      if (sw <= 0 && sh > 0)
        sw = Math.max(1, Math.round((float) iw * sh / ih));
      else if (sh <= 0 && sw > 0)
        sh = Math.max(1, Math.round((float) ih * sw / iw));
      else if (sw > 0 && sh > 0) {
        if ((float) sw / iw < (float) sh / ih)
          sh = Math.max(1, Math.round((float) ih * sw / iw));
        else
          sw = Math.max(1, Math.round((float) iw * sh / ih));
      }
    } else if (mode != 'e' && mode != 's')
      return img;

    if (sw <= 0 || sh <= 0 || (sw == iw && sh == ih))
      return img;

    int hint = Globals.SCALING_QUALITY_LOW.equalsIgnoreCase(
      Globals.getOptionValueString("scalingQuality")) ? Image.SCALE_FAST
      : Image.SCALE_SMOOTH;
    return new ImageIcon(img.getScaledInstance(sw, sh, hint)).getImage();
  }

  /**
   * Returns the resource as text, or null if it has no data.
   */
  public String getData() {
    if (data == null && dataLocation != null) {
      try {
        data = new String(readBytes(dataLocation));
      } catch (IOException e) {
        System.err.println(new StringBuffer("ResourceCacheEntry.getData() ")
          .append(dataLocation).append(", Exception=").append(e).toString());
      }
    }
    return data;
  }

  /**
   * Reads a file, or a URL when no such file exists.
   */
  private static byte[] readBytes(String location) throws IOException {
    File file = new File(location);
    InputStream in = file.exists() ? new FileInputStream(file)
      : new URL(location).openStream();
    try {
      return in.readAllBytes();
    } finally {
      in.close();
    }
  }

  private static ImageIcon toImage(String location) {
    try {
      ImageIcon icon = new ImageIcon(readBytes(location));
      if (icon.getImageLoadStatus() == MediaTracker.COMPLETE)
        return icon;
    } catch (IOException e) {
      System.err.println(new StringBuffer("ResourceCacheEntry ").append(
        location).append(", Exception=").append(e).toString());
    }
    return null;
  }
}
