package app.sync;

import app.model.Channel;

import java.util.List;

/**
 * Favourite channels as the live-TV screens use them; saveFavoriteOrder takes the full list.
 */
public interface TokenStore {
    List<Channel> getFavorites();

    boolean isFavorite(String channelId);

    void addFavorite(Channel channel);

    void removeFavorite(String channelId);

    void saveFavoriteOrder(List<Channel> channels);
}
