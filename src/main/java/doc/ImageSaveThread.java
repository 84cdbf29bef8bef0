/*
 * Serializes an ImageIcon into a gzip-compressed file after a five-second pause, logging any
 * failure to standard error and closing the file. setOpts must supply the icon and file name
 * before run is called.
 */
package doc;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.ImageIcon;

final class ImageSaveThread extends ResourceCacheEntry.SaveThread {
  ImageIcon image;
  String name;

  ImageSaveThread(ResourceCacheEntry entry) {
    // SaveThread is an inner class of ResourceCacheEntry, so each instance is bound to the given
    // entry.
    entry.super();
  }
  public void run() {
    FileOutputStream f = null;
    try {
      Thread.sleep(5 * 1000);                   /* 5 second delay. */
      f = new FileOutputStream(name);
      ObjectOutputStream s = new ObjectOutputStream(new GZIPOutputStream(f));
      s.writeObject(this.image);
      // Closing the outer stream also writes the gzip trailer and closes the file.
      s.close();
    } catch (Exception e) {
      System.err.println(new StringBuffer("ResourceCacheEntry.saveImage() name=").append(name).append(", Exception=").append(e).toString());
      try {
        if (f != null) f.close();
      } catch (Exception e2) {
      }
    }
  }
  public void setOpts(ImageIcon image, String name) {
    this.image = image;
    this.name = name;
  }
}
