package doc;

/**
 * A client-side object the engine creates and drives by handle (such as
 * view.AppxTokenScan): it is given the document and its handle, and cleans
 * up when it is released.
 */
public interface AppxExtension {

  void setDocument(Document doc);

  void setHandle(int handle);

  int getHandle();

  void cleanup();
}
