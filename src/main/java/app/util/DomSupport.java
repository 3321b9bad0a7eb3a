package app.util;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Node;

public final class DomSupport implements Serializable {

  @SuppressWarnings({"rawtypes"})
  public static final Class NODE_CLASS;

  public static final DomSupport INSTANCE;

  static {
    // NODE_CLASS stays null when Node cannot be loaded, so callers must check it before use.
    Class<Node> nodeClass;
    try {
      nodeClass = Node.class;
    } catch (Throwable e) {
      Logger.getLogger(DomSupport.class.getName()).
          log(Level.INFO, "Could not load DOM `Node` and/or `Document` classes: no DOM support");
      nodeClass = null;
    }
    NODE_CLASS = nodeClass;

    // Reading the field makes StartupHook run its static initializer
    try {
      int estado = StartupHook.STATE;
    } catch (Throwable e) {
    }

    // INSTANCE is assigned last, after the StartupHook read, whose failures are ignored.
    INSTANCE = new DomSupport();

  }

  @SuppressWarnings("unused")
  private static final long serialVersionUID = 1L;

}
