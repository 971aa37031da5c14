// app.search.ui.SelectorLambda modes 0 (search.SearchFilter, which no file holds), 18, 19 and 28 (kotlinx.serialization's and Koin's internals under obfuscated names: gb.d_2, d3.a_2, te.z0_2, pe.d_2, gb.h0, BeanDefinition.a) and 23 (Koin's fragment helper org.koin.androidx.fragment.koin.a), out of the build: library lambdas merged here, which the jars hold; no built file creates these modes.

            0 -> {
                val g = id as SearchFilter
                return g.name
            }

            18 -> {
                val t = id as gb.d_2
                return d3.a_2.T(t) ?: (if (te.z0_2.g(t)) pe.d_2(t) else null)
            }

            19 -> {
                val t = id as gb.d_2
                val descriptor = d3.a_2.T(t) ?: (if (te.z0_2.g(t)) pe.d_2(t) else null)
                if (descriptor != null) return gb.h0.P(descriptor)
                return null
            }

            23 -> {
                return a(id as Module)
            }

            28 -> {
                val type = id as gb.d_2
                return BeanDefinition.a(type)
            }
