/*
 * A single function object whose integer kind, fixed at construction, picks one of many branches.
 * Some branches pull a key out of a model value (a channel, category, list, movie, series, genre
 * or watch-progress entry). Others change a configuration object, register handlers on a builder,
 * or return a full-row grid span. Each branch casts its argument to the type it expects, so
 * passing the wrong type for a kind throws ClassCastException.
 */
package ui.channels

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.catalog.GenreItem
import app.catalog.ResponseCheck
import app.model.Channel2
import app.model.ContentType
import app.model.CustomList
import app.model.LiveCategory
import app.model.Movie
import app.model.Series
import app.model.WatchProgress
import java.nio.charset.Charset

// Holds several small function bodies; [kind] selects which one runs.
class AvisosGridContent(@JvmField val kind: Int) : (Any?) -> Any? {

  /**
   * The config argument is ignored; this constructor always fixes kind at 19.
   */
  constructor(config: b9.f_2) : this(19)

  override fun invoke(p1: Any?): Any? {
    // Kinds 0 through 28 each have their own branch; any other value, negatives included, falls to
    // the else branch.
    return when(kind) {
        0 -> {
          p1 as Channel2
          p1.id
        }
        1 -> {
          p1 as Channel2
          p1.id
        }
        2 -> {
          p1 as LiveCategory
          p1.categoryId
        }
        3 -> {
          p1 as xe.v
          p1.h = false
          p1.i = false
          p1.f = true
          Unit

        }
        4 -> {
          p1 as xe.w

          Unit

        }
        5 -> {
          p1 as g3.l_2

          p1

        }
        6 -> {
          p1 as CustomList
          p1.id
        }
        7 -> {
          p1 as Float
          Unit
        }
        8 -> {
          Unit
        }
        9 -> {
          p1 as Channel2
          p1.id
        }
        10 -> {
          p1 as Channel2
          p1.id
        }
        11 -> {
          p1 as Series
          p1.id
        }
        12 -> {
          p1 as Movie
          p1.id
        }
        13 -> {
          p1 as Movie
          p1.id
        }
        14 -> {
          p1 as Series
          p1.id
        }
        15 -> {
          // Progress entries with the same seriesId share one key, and entries without a seriesId
          // use their own id; for example, type SERIES with seriesId 42 gives "SERIES:42".
          p1 as WatchProgress
          "${p1.type.name}:${p1.seriesId ?: p1.id}"
        }
        16 -> {
          p1 as WatchProgress
          p1.type == ContentType.SERIES
        }
        17 -> {
          p1 as WatchProgress
          p1.seriesId
        }
        18 -> {
          p1 as i9.b_2<*>
          p1.a(h9.a_2.l, d.i_2(3, null))
          p1.a(h9.a_2.k, h9.c_2(2, 0, null))
          Unit

        }
        19 -> {
          p1 as h9.r_2
          // Branch 21 later reads fields a, b and c from a config of this same type, so whatever
          // is set here shows up in the handlers it registers.
          p1.c = false
          p1.a.add(ResponseCheck(2, null))
          Unit

        }
        20 -> {
          p1 as i9.b_2<*>
          p1.b as h9.x0_2
          p1.a.q_2.f(p9.a_2.g, b9.c_2(3, 4, null))
          Unit

        }
        21 -> {
          p1 as i9.b_2<*>
          // The two collections and the flag are read once, before any handler is registered, and
          // the four registrations below all receive these values.
          val config = p1.b as h9.r_2
          val checks = ma.u.H1(config.a)
          val handlers = ma.u.H1(config.b)
          val expectSuccess = config.c
          p1.a(i9.g_2.m, h9.u(expectSuccess, null))
          p1.a(i9.g_2.l, b9.b_2(checks, null, 3))
          p1.a(h9.a_2.o, h9.v(handlers, null, 0))
          p1.a(h9.a_2.m, h9.v(handlers, null, 1))
          Unit

        }
        22 -> {
          p1 as i9.b_2<*>
          val config = p1.b as h9.c0_2
          // Charsets that are keys of config.b go into the weighted list; the loop below adds only
          // the remaining entries of config.a, so no charset from a is repeated in both lists.
          val weighted = ma.u.O1(ma.k0.v0(config.b), h9.g0(1))
          val fallback = config.c
          val unweighted = ArrayList<Any?>()
          for (item in config.a as Iterable<*>) {
            if (!config.b.containsKey(item as Charset)) {
              unweighted.add(item)
            }
          }
          val sortedUnweighted = ma.u.O1(unweighted, h9.g0(0))
          // Comma-separated charset list; weighted entries carry a ;q= value
          val builder = StringBuilder()
          for (item in sortedUnweighted) {
            val charset = item as Charset
            // A comma goes before every entry except the first, whichever of the two loops appends
            // it.
            if (builder.length > 0) {
              builder.append(",")
            }
            builder.append(n3.s_2.Q(charset))
          }
          for (entry in weighted) {
            val pair = entry as Pair<*, *>
            val charset = pair.first as Charset
            val quality = (pair.second as Number).toFloat()
            if (builder.length > 0) {
              builder.append(",")
            }
            val qualityValue = quality.toDouble()
            // check throws IllegalStateException if any quality lies outside 0 to 1.
            check(qualityValue in 0.0..1.0)
            // The quality is multiplied by 100, passed through N and divided by 100.0 before it is
            // written after ;q=.
            val rounded = cb.a_2.N(100 * quality) / 100.0
            builder.append("${n3.s_2.Q(charset)};q=$rounded")
          }
          // If both lists are empty, the header holds only the fallback charset.
          if (builder.length == 0) {
            builder.append(n3.s_2.Q(fallback))
          }
          val header = builder.toString()
          // The charset passed on is the first unweighted one, or else the first weighted one, or
          // else rd.a_2.a.
          var charset = ma.u.s1(sortedUnweighted) as Charset?
          if (charset == null) {
            val first = ma.u.s1(weighted) as Pair<*, *>?
            charset = if (first != null) first.first as Charset else null
            if (charset == null) {
              charset = rd.a_2.a
            }
          }
          p1.a(h9.a_2.n, h9.e0(header, charset, null))
          p1.a(i9.g_2.o, h9.f0(fallback, null))
          Unit

        }
        23 -> {
          p1 as i9.b_2<*>
          p1.b as h9.i0
          // The builder itself is handed to b_2 here, unlike branch 21, which hands over values
          // read from its config.
          p1.a(i9.g_2.l, b9.b_2(p1, null, 4))
          Unit

        }
        24 -> {
          p1 as i9.b_2<*>
          p1.a(h9.a_2.p, b9.b_2(p1, null, 5))
          Unit

        }
        25 -> {
          p1 as i9.b_2<*>
          val config = p1.b as h9.t0_2
          val first = config.a
          val second = config.b
          val third = config.c
          p1.a(i9.g_2.l, h9.m_2(first, second, third, null))
          Unit

        }
        26 -> {
          p1 as i9.b_2<*>
          val agent = (p1.b as h9.z0_2).a
          p1.a(i9.g_2.k, h9.b1_2(agent, null))
          Unit

        }
        27 -> {
          p1 as GenreItem
          p1.id
        }
        28 -> {
          p1 as LazyGridItemSpanScope
          // maxLineSpan makes the item fill the whole row of the grid.
          GridItemSpan(p1.maxLineSpan)
        }
        else -> {
          // This branch also catches every kind above 28.
          p1 as Series
          p1.id
        }
      }
  }
}
