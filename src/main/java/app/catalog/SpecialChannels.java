/*
 * Two fixed pseudo-categories, favourites and all channels, identified by reserved ids wrapped in
 * double underscores.
 */
package app.catalog;

import app.model.LiveCategory;

public abstract class SpecialChannels {

    public static final LiveCategory favorites = new LiveCategory("__favorites__", "Favoritos");

    public static final LiveCategory allChannels = new LiveCategory("__all_channels__", "Todos los canales");
}
