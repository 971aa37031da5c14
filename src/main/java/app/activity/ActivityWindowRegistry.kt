/*
 * Tracks registrations pairing an activity with an executor and a consumer, under one
 * ReentrantLock held in the companion and so shared by every instance. b adds a registration and
 * either copies an earlier registration's cached value for the same activity or, for an activity's
 * first registration, hands the activity to host. a removes a consumer's registrations and calls
 * host.b for each activity left with none. With a null host, b answers the consumer at once and a
 * does nothing.
 */
package app.activity

import android.app.Activity
import android.content.Context
import c1.d_2
import g3.h_2
import h3.a_2
import app.activity.j_2
import app.activity.k
import app.activity.l_2
import ma.c0_2
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ActivityWindowRegistry(
    private val host: k?,
) : a_2 {

    private val registrations = CopyOnWriteArrayList<l_2>()

    init {
        host?.d(x4.i_2(this, 25))
    }

    override fun a(consumer: h_2) {
        lock.withLock {
            if (host == null) return
            val remove = registrations.filter { it.b === consumer }
            registrations.removeAll(remove)
            for (r in remove) {
                // host.b runs only once an activity has no registration left, so an activity still
                // shared with another consumer is kept.
                if (registrations.none { it.a == r.a }) {
                    host.b(r.a)
                }
            }
        }
    }

    override fun b(
        context: Context,
        executor: d_2,
        consumer: h_2,
    ) {
        val activity = context as? Activity
        if (activity == null) {
            consumer.accept(g3.i_2(c0_2.j))
            return
        }
        lock.lock()
        try {
            if (host == null) {
                consumer.accept(g3.i_2(c0_2.j))
                return
            }
            val wasEmpty = registrations.none { it.a == activity }
            val reg = l_2(activity, executor, consumer)
            registrations.add(reg)
            if (!wasEmpty) {
                // firstOrNull finds the earliest registration for the activity, never the one just
                // appended, so its cached c is copied to the newcomer and delivered at once.
                val cached = registrations.firstOrNull { activity == it.a }?.c
                if (cached != null) {
                    reg.c = cached
                    reg.b.accept(cached)
                }
            } else {
                val token = activity.window?.attributes?.token
                if (token != null) {
                    host.c(token, activity)
                } else {
                    activity.window.decorView.addOnAttachStateChangeListener(
                        j_2(host, activity),
                    )
                }
            }
        } finally {
            lock.unlock()
        }
    }

    companion object {
        @Volatile
        private var instance: ActivityWindowRegistry? = null

        private val lock = ReentrantLock()
    }
}
