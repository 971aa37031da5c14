/*
 * Pairs a Movie with its tags; the Set passed in is stored as a plain Object.
 */
package app.sync;

import java.util.Set;
import app.model.Movie;

public final class CatalogEntryPair {
   public final Movie metadata;
   public final Object tags;

   public CatalogEntryPair(Movie metadata, Set tags) {
      this.metadata = metadata;
      this.tags = tags;
   }
}
