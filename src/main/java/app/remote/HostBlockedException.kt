package app.remote

import java.io.IOException

/** A request to a host the rate limiter holds back (it refused the relay too): nothing is sent. */
class HostBlockedException(val host: String) : IOException("$host: en pausa, no se le pide nada")
