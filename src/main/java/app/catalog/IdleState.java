/*
 * Single shared ChannelsUiState held in INSTANCE, carrying no fields.
 */
package app.catalog;

public final class IdleState extends ChannelsUiState {
    public static final IdleState INSTANCE = new IdleState();
}
