package view;

/**
 * A control that can be kept and used again: updateOptions(AppxControlCache)
 * copies the options of another control of its own class into it.
 */
public interface AppxControlCache {
}
