package app.sync;

/**
 * Holds a single settings value; setCurrent replaces what get returns.
 */
public interface CurrentValueHolder<T> {
    T get();

    void setCurrent(T value);
}
