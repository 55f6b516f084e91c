package ir.bellenor;

/**
 * Marks the classes that the JavaScript bridge reaches by name, so that a shrinker keeps them.
 */
public interface NoProguard {
}
