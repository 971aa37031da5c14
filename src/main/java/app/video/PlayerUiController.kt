package app.video

/** Handed from the VOD player screen to its controls overlay; the overlay calls no member yet. */
class PlayerUiController
