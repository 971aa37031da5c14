/*
 * Checks that BaseUrlResolver cuts a provider URL down to its scheme, host and any port, dropping
 * the path and query, for both http and https.
 */
package app.network3

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class BaseUrlResolverTest {
    @Test
    fun providerUrlIsReducedToItsOriginWithoutProbing() = runBlocking {
        val resolver = BaseUrlResolver()
        assertEquals("http://prov.example:8080", resolver.resolveBaseUrl("http://prov.example:8080/get.php?username=u"))
        assertEquals("https://prov.example", resolver.resolveBaseUrl("https://prov.example/player_api.php"))
    }
}
