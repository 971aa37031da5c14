package app.sync;

/**
 * Holds a single SubtitleSettings value; set replaces what get returns.
 */
public interface CurrentValueHolder {
    SubtitleSettings get();

    void set(SubtitleSettings value);
}
