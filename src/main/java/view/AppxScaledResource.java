package view;

/**
 * A control that shows an image resource from the engine scaled to its size.
 */
public interface AppxScaledResource {
}
