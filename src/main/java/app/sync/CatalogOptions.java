/*
 * Builds the fixed list of addon catalog categories from sort options and genres, and splits a
 * catalog id back into its sort key and optional genre. Ids made by buildAddonCatalogs have the
 * form "stremio:" + sort, optionally followed by "|genre=" + genre. parseCatalogId reads exactly
 * that form.
 */
package app.sync;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import app.model.VodCategory;

public abstract class CatalogOptions {
   /**
    * Each pair is an English genre key used inside catalog ids and a display label used in
    * category names. There are 19 entries.
    */
   public static final List GENRES = Arrays.asList(new Pair[]{new Pair("Action", "Acción"), new Pair("Adventure", "Aventura"), new Pair("Animation", "Animación"), new Pair("Biography", "Biografía"), new Pair("Comedy", "Comedia"), new Pair("Crime", "Crimen"), new Pair("Documentary", "Documental"), new Pair("Drama", "Drama"), new Pair("Family", "Familia"), new Pair("Fantasy", "Fantasía"), new Pair("History", "Historia"), new Pair("Horror", "Terror"), new Pair("Mystery", "Misterio"), new Pair("Romance", "Romance"), new Pair("Sci-Fi", "Ciencia ficción"), new Pair("Sport", "Deporte"), new Pair("Thriller", "Suspense"), new Pair("War", "Bélico"), new Pair("Western", "Western")});
   /**
    * The first entry, "top", is the default sort that parseCatalogId falls back to when the id is
    * null.
    */
   public static final List SORT_OPTIONS = Arrays.asList(new Pair[]{new Pair("top", "Populares"), new Pair("year", "Novedades"), new Pair("imdbRating", "Mejor valoradas")});

   /**
    * The result has the 3 sort catalogs first, in list order, then the 19 genre catalogs, 22 in
    * all. For example, "year" gives id "stremio:year" with name "Stremio - Novedades".
    */
   public static List<VodCategory> buildAddonCatalogs() {
      List<VodCategory> catalogs = new ArrayList<>();
      Iterator iterator = SORT_OPTIONS.iterator();

      while(iterator.hasNext()) {
         Pair option = (Pair)iterator.next();
         String key = (String)option.getFirst();
         String label = (String)option.getSecond();
         catalogs.add(new VodCategory("stremio:" + key, "Stremio - " + label));
      }

      iterator = GENRES.iterator();

      while(iterator.hasNext()) {
         Pair genre = (Pair)iterator.next();
         String key = (String)genre.getFirst();
         String label = (String)genre.getSecond();
         // Genre catalogs always use the "top" sort. "Sci-Fi" becomes id
         // "stremio:top|genre=Sci-Fi".
         catalogs.add(new VodCategory("stremio:top|genre=" + key, "Stremio - " + label));
      }

      return catalogs;
   }

   /**
    * Returns a Pair of sort key and genre, where the genre is null when no "|genre=" part is
    * present.
    */
   public static Pair parseCatalogId(String catalogId) {
      String source = catalogId;
      if (source == null) {
         // A null id is treated as "stremio:top", so null yields the pair ("top", null).
         source = "stremio:" + ((Pair)SORT_OPTIONS.get(0)).getFirst();
      }

      // removePrefix leaves ids without the prefix unchanged. The limit of 2 splits only at the
      // first "|genre=", so "stremio:top|genre=War" gives ["top", "War"] and any later separator
      // stays inside the genre.
      List parts = kotlin.text.StringsKt.split(kotlin.text.StringsKt.removePrefix(source, "stremio:"), new String[]{"|genre="}, false, 2);
      Object sort = parts.get(0);
      // getOrNull gives null for the genre when the split produced one part.
      return new Pair(sort, kotlin.collections.CollectionsKt.getOrNull(parts, 1));
   }
}
