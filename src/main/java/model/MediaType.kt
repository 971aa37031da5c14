package model

/** The playlist source names app.model's media kinds from this package. */
typealias MediaType = app.model.MediaType
