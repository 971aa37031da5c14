/*
 * Holds three untyped slots that each constructor fills differently, and every method casts them
 * to the types it needs. A method only works on an instance built by the matching constructor; any
 * other instance fails with a ClassCastException or NullPointerException on its first cast. The
 * methods cover unrelated jobs: sending a request over a connected service, class-keyed encoding,
 * per-activity state tracking under a lock, Java-to-type conversion, upload job scheduling and
 * media session forwarding. The Java-to-type conversion runs through convertJavaType, convertType
 * and convertArrayType, which call one another. The companion object sets this class's loader on
 * Bundles and forces them to unparcel.
 */
package android.support.v4.media.session

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadata
import android.os.BadParcelableException
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.PersistableBundle
import android.support.v4.media.MediaMetadataCompat
import android.util.Base64
import android.util.Log
import android.view.Choreographer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import fd.l0_2
import fd.o0_2
import fd.u0_2
import fd.w0_2
import fd.y0_2
import fd.y_2
import fd.z0_2
import io.sentry.v6_2
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.Adler32
import java.util.zip.CRC32
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import pb.r0_2

class TransportHelper: l4.b_2, h5.l_2 {
  /**
   * What each slot holds depends on the constructor. For example, mode 16 makes all three
   * HashMaps, scheduleJob expects a Context first, and the session methods expect an m_2 first.
   */
  @JvmField var primary: Any? = null
  @JvmField var secondary: Any? = null
  @JvmField var tertiary: Any? = null
  constructor(first: Any?, second: Any?, third: Any?) {
    this.primary = first
    this.secondary = second
    this.tertiary = third
  }

  /**
   * The device must have F == 3; that condition and the "Not connected to device" message go to
   * j5.r_2.i. The two strings and a trailing 0 are written into the parcel from service.Y(), which
   * is sent with code 14 through service.b0.
   */
  override fun accept(client: Any?, completion: Any?) {
    val device = this.primary as y4.b0_2
    val firstValue = this.secondary as String
    val secondValue = this.tertiary as String
    val gmsClient: com.google.android.gms.common.internal.a_2 = client as d5.z
    val task = completion as g6.d_2
    j5.r_2.i("Not connected to device", device.F == 3)
    val service = gmsClient.p() as d5.g_2
    val parcel = service.Y()
    parcel.writeString(firstValue)
    parcel.writeString(secondValue)
    parcel.writeInt(0)
    service.b0(parcel, 14)
    // The check and the replacement of device.o happen under the device.r lock as one step. An
    // earlier pending task is handed to device.h(2477) before it is overwritten by this
    // completion.
    synchronized(device.r) {
      if (device.o != null) {
        device.h(2477)
      }
      device.o = task
    }
  }

  /**
   * The casts require other to have the (id, span, source) layout. Its third slot goes through
   * cb.a_2.o again in assign.
   */
  constructor(other: TransportHelper) : this(other.primary as io.sentry.protocol.w, other.secondary as v6_2, other.tertiary as io.sentry.c_2?)

  /**
   * Mode 16 makes the three HashMaps that putMapping and encode read. Any other value goes through
   * assign with a new io.sentry.protocol.w, a new v6_2 and a null source.
   */
  constructor(mode: Int) {
    when (mode) {
      16 -> {
        this.primary = HashMap<Any?, Any?>()
        this.secondary = HashMap<Any?, Any?>()
        this.tertiary = HashMap<Any?, Any?>()
      }
      else -> assign(io.sentry.protocol.w(), v6_2(), null)
    }
  }

  constructor(argumentRange: fb.h_2, parameterLists: Array<List<*>?>?, method: Method?) {
    this.primary = argumentRange
    this.secondary = parameterLists
    this.tertiary = method
  }

  /**
   * Choreographer.getInstance is per thread and needs a thread with a Looper, so this constructor
   * must run on such a thread. The third slot is an n1.a_2 built around this instance.
   */
  constructor(owner: n.m_2) {
    this.primary = owner
    this.secondary = Choreographer.getInstance()
    this.tertiary = n1.a_2(this)
  }

  /**
   * All slots stay null, so every method fails on its first cast until the fields are set
   * directly.
   */
  constructor()

  /**
   * The encoder is looked up by m4.a_2's class, not by value's runtime class. A missing entry
   * throws p6.b_2 before anything reaches the stream. The s6.e_2 context gets the stream plus all
   * three slots.
   */
  @Throws(IOException::class)
  fun encode(value: m4.a_2, stream: ByteArrayOutputStream) {
    val encoders = this.primary as HashMap<*, *>
    val context = s6.e_2(stream, encoders, this.secondary as HashMap<*, *>, this.tertiary as p6.d_2)
    val encoder = encoders[m4.a_2::class.java] as p6.d_2?
                       ?: throw p6.b_2("No encoder for " + m4.a_2::class.java.toString())
    encoder.a(value, context)
  }

  constructor(id: io.sentry.protocol.w, span: v6_2, source: io.sentry.c_2?) {
    assign(id, span, source)
  }

  /**
   * The third slot holds the result of cb.a_2.o(source, null, null, null), not source itself.
   */
  private fun assign(id: io.sentry.protocol.w, span: v6_2, source: io.sentry.c_2?) {
    this.primary = id
    this.secondary = span
    this.tertiary = cb.a_2.o(source, null, null, null)
  }

  /**
   * The comparison and the store happen under the lock, but listeners are notified after it is
   * released. An info equal to the stored one returns early with no callbacks. Only listeners
   * whose a field is this exact activity get c updated and b.accept called. For example, with
   * listeners for activities A and B, a change for A reaches only the A listener.
   */
  fun updateActivityState(activity: Activity, info: g3.i_2) {
    val layouts = this.tertiary as WeakHashMap<Activity, g3.i_2>
    val lock = this.secondary as ReentrantLock
    lock.lock()
    try {
        if (info == layouts[activity]) {
            // If it hasn't changed, no need for further updates.
            return
        }
        layouts[activity] = info
    } finally {
        lock.unlock()
    }
    val listeners = (this.primary as x4.i_2).k as j3.m_2
    val iterator = listeners.b.iterator()
    while (iterator.hasNext()) {
        val listener = iterator.next() as j3.l_2
        if (listener.a != activity) {
            continue
        }
        listener.c = info
        listener.b.accept(info)
    }
  }

  /**
   * Builds a simple type from a Java class reference in four steps. First the classifier is
   * resolved to a descriptor and its type constructor. Then nullability comes from the attributes,
   * argument projections are built, and fd.c_2.t assembles the result. A non-null lowerBound marks
   * the upper-side call from convertJavaType: its attributes are reused, and it can be returned
   * directly. Null is returned only when a type-parameter classifier has no descriptor.
   */
  fun convertType(javaType: vb.p_2, attributes: dc.a_2, lowerBound: fd.a0_2?): fd.a0_2? {
    val usage = attributes.b
    val flexibility = attributes.c
    val forAnnotation = attributes.e
    val context = this.primary as v3.i_2
    val components = context.k_2 as bc.b_2
    val typeAttributes = lowerBound?.N() ?: fd.c_2.B(bc.e_2(context, javaType, false))
    val classifier = javaType.b
                     ?: throw UnsupportedOperationException("Type not found: " + javaType.a)
    val typeConstructor: l0_2?
    if (classifier is vb.n_2) {
      val fqName = classifier.c()
                   ?: throw AssertionError("Class type should have a FQ name: $classifier")
      var descriptor: pb.e_2?
      if (forAnnotation && fqName == dc.d_2.a) {
        val reflectionTypes = components.p
        val property = mb.n_2.e[0]
        val name = oc.e_2.e(a.a_2.j(property.name))
        val found = ((reflectionTypes.b as la.i_2).value as yc.n_2).a(name, xb.c_2.FROM_REFLECTION)
        descriptor = found as? pb.e_2
        if (descriptor == null) {
          descriptor = reflectionTypes.a_3.m(oc.b_2(mb.p_2.i, name), m3.b0_2.e0(1))
        }
      } else {
        descriptor = ob.e_2.b(fqName, components.o.e())
        if (descriptor != null) {
          val readOnlyToMutable = ob.d_2.k
          // Descriptors found in this map are swapped through ob.e_2.a. The swap is unconditional
          // for lower bounds and supertypes. Otherwise the first argument must be a bounded
          // wildcard whose ma.q.P0 upper bound is Object. In addition, the counterpart class's
          // first parameter must have a variance other than out.
          if (readOnlyToMutable.containsKey(rc.d_2.g(descriptor))) {
            if (flexibility != dc.b_2.FLEXIBLE_LOWER_BOUND && usage != u0_2.SUPERTYPE) {
              val argument = ma.u.A1(javaType.c()) as fc.d_2?
              val wildcard = argument as? vb.d0
              if (wildcard != null && wildcard.c() != null) {
                val upperBounds = wildcard.a.upperBounds
                if (ma.q.P0(upperBounds) == Any::class.java) {
                  val mutableFqName = readOnlyToMutable.get(rc.d_2.g(descriptor)) as oc.c_2?
                                      ?: throw IllegalArgumentException("Given class $descriptor is not a read-only collection")
                  val parameters = vc.d_2.e(descriptor).j(mutableFqName).p().parameters
                  val parameter = ma.u.A1(parameters) as r0_2?
                  if (parameter != null) {
                    val variance = parameter.v()
                    if (variance != null && variance != z0_2.OUT_VARIANCE) {
                      descriptor = ob.e_2.a(descriptor)
                    }
                  }
                }
              }
            } else {
              descriptor = ob.e_2.a(descriptor)
            }
          }
        }
      }
      // Classes that are still unresolved go to the resolver in components.k.k_2, which must
      // already be set. A null result still throws "Type not found" below.
      if (descriptor == null) {
        val resolver = components.k.k_2 as l5.b_2?
                       ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
        descriptor = resolver.A(classifier)
      }
      typeConstructor = descriptor?.p()
                        ?: throw UnsupportedOperationException("Type not found: " + javaType.a)
    } else if (classifier is vb.b0_2) {
      val parameterDescriptor = (this.secondary as bc.h_2).a(classifier)
      typeConstructor = parameterDescriptor?.p()
    } else {
      throw IllegalStateException("Unknown classifier kind: $classifier")
    }
    if (typeConstructor == null) {
      return null
    }
    // Lower bounds, annotation positions and supertype usage give a non-nullable type; every other
    // use is nullable.
    val nullable = !(flexibility == dc.b_2.FLEXIBLE_LOWER_BOUND || forAnnotation
                     || usage == u0_2.SUPERTYPE)
    // On the upper-side call, a non-raw reference with the same constructor as lowerBound returns
    // lowerBound.A0_2(true) and builds no arguments.
    if (lowerBound != null && lowerBound.U() == typeConstructor && !javaType.d() && nullable) {
      return lowerBound.A0_2(true)
    }
    // A reference with zero arguments to a constructor with one or more parameters counts as raw,
    // the same as when d() is true.
    val raw = javaType.d() || (javaType.c().isEmpty() && !typeConstructor.parameters.isEmpty())
    val parameters = typeConstructor.parameters
    // Three cases. Raw references get one projection per parameter. Matching counts convert each
    // written argument. A count mismatch gives error arguments.
    val arguments = if (raw) {
      val projections = ArrayList<o0_2>(ma.w.R0(parameters, 10))
      for (item in parameters) {
        val parameter = item as r0_2
        val projection: o0_2
        if (a.a_2.F(parameter, null, attributes.f)) {
          projection = w0_2.k(parameter, attributes)
        } else {
          val storage = components.a
          val computation = dc.c_2(this, parameter, attributes, typeConstructor, javaType)
          // The dc.c_2 computation, which captures this converter, the parameter and the
          // reference, is passed to y_2 with the storage in components.a rather than run here.
          val lazyType = y_2(storage, computation)
          projection = dc.e_2.a(parameter, dc.a_2.a(attributes, null, javaType.d(), null, null, 59), this.tertiary as v3.c_2, lazyType)
        }
        projections.add(projection)
      }
      projections
    } else if (parameters.size == javaType.c().size) {
      val indexed = ma.u.a2(javaType.c())
      val projections = ArrayList<o0_2>(ma.w.R0(indexed, 10))
      for (item in indexed) {
        val entry = item as ma.f0
        // The parameter is matched to its argument by the index from ma.u.a2.
        val typeArgument = entry.b as fc.d_2?
        val parameter = parameters[entry.a] as r0_2
        val argumentAttributes = n3.s_2.f0(u0_2.COMMON, false, null, 7)
        val projection: o0_2
        if (typeArgument is vb.d0) {
          val bound = typeArgument.c()
          val upperBounds = typeArgument.a.upperBounds
          // Java reports Object as the upper bound of a super-wildcard, so for example "? super
          // Integer" gives IN and "? extends Number" gives OUT.
          val variance = if (ma.q.P0(upperBounds) != Any::class.java) z0_2.OUT_VARIANCE else z0_2.IN_VARIANCE
          // The bound is used only when the parameter is invariant or declared with that same
          // variance. Otherwise the parameter gets w0_2.k with common attributes.
          if (bound != null && (parameter.v() == z0_2.INVARIANT || variance == parameter.v())) {
            if (typeArgument.c() == null) {
              throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
            }
            var nullabilityAnnotation: qb.b_2? = null
            // The first annotation on the wildcard whose b() matches an entry of yb.q.b is copied
            // onto the bound's type.
            for (candidate in bc.e_2(context, typeArgument, false)) {
              val annotation = candidate as qb.b_2
              if (yb.q.b.any { fqName -> annotation.b() == fqName }) {
                nullabilityAnnotation = annotation
                break
              }
            }
            // The bound is converted with fresh common attributes, not the caller's, so its
            // flexibility and usage do not carry over.
            var boundType = convertJavaType(bound, n3.s_2.f0(u0_2.COMMON, false, null, 7))
            if (nullabilityAnnotation != null) {
              val annotations = ma.u.E1(boundType.annotations, nullabilityAnnotation)
              boundType = a.a_2.N(boundType, if (annotations.isEmpty()) qb.g_2.a else qb.i_2(annotations, 0))
            }
            projection = a.a_2.q(boundType, variance, parameter)
          } else {
            projection = w0_2.k(parameter, argumentAttributes)
          }
        } else {
          // Non-wildcard arguments are converted the same way and projected invariantly.
          val variance = z0_2.INVARIANT
          val argumentType = convertJavaType(typeArgument, argumentAttributes)
          projection = fd.f0(argumentType, variance)
        }
        projections.add(projection)
      }
      ma.u.U1(projections)
    } else {
      // An arity mismatch keeps the constructor but gives each parameter an error argument naming
      // it. For example, two arguments written for a three-parameter constructor yield three error
      // arguments.
      val projections = ArrayList<o0_2>(ma.w.R0(parameters, 10))
      for (item in parameters) {
        val parameter: pb.k = item as r0_2
        val error = hd.l_2.c(hd.k.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, parameter.name.b())
        projections.add(fd.f0(error))
      }
      ma.u.U1(projections)
    }
    return fd.c_2.t(typeAttributes, typeConstructor, arguments, nullable)
  }

  /**
   * Each call builds a new i4.o_2 from o1.c_2(14), o1.c_2(13) and the current values of the three
   * provider slots.
   */
  override fun get(): Any? {
    val first = o1.c_2(14)
    val second = o1.c_2(13)
    val clock = (this.primary as b5.b_2).get() as o4.b_2
    val config = (this.secondary as h4.k).get() as bd.k
    val context = (this.tertiary as v3.i_2).get() as v3.i_2
    return i4.o_2(first, second, clock, config, context)
  }

  /**
   * The job id is the Adler-32 checksum of the package name, the backend name, the priority's
   * t4.a_2.a value as four big-endian bytes and the extras bytes if present. The checksum is
   * truncated to Int. The same transport context therefore always gets the same id, and
   * JobScheduler replaces a pending job that has the same id.
   */
  fun scheduleJob(transportContext: i4.i_2, attemptNumber: Int, force: Boolean) {
    val config = this.tertiary as p4.a_2
    val ctx = this.primary as Context
    val serviceComponent = ComponentName(ctx, JobInfoSchedulerService::class.java)
    val systemService = ctx.getSystemService("jobscheduler") as JobScheduler
    val adler = Adler32()
    adler.update(ctx.packageName.toByteArray(Charset.forName("UTF-8")))
    val backendName = transportContext.a
    val backend = transportContext.a
    adler.update(backendName.toByteArray(Charset.forName("UTF-8")))
    val buffer = ByteBuffer.allocate(4)
    val priority = transportContext.c
    adler.update(buffer.putInt(t4.a_2.a(priority)).array())
    val extras = transportContext.b
    if (extras != null) {
      adler.update(extras)
    }
    val jobId = adler.value.toInt()
    // Unless forced, the first pending job with this id is checked. If its attemptNumber is at
    // least the requested one, nothing is scheduled. For example, with pending attempt 2, a
    // request for attempt 1 returns, while a request for attempt 3 reschedules.
    if (!force) {
      var attempt: Int
      for (info in systemService.allPendingJobs) {
        attempt = (info.extras as BaseBundle).getInt("attemptNumber")
        if (info.id == jobId) {
          if (attempt >= attemptNumber) {
            ff.l_2.t("JobInfoScheduler", transportContext, "Upload for context %s is already scheduled. Returning...")
            return
          }
          break
        }
      }
    }
    // The next allowed call time comes from the row for this backend and priority. When no row
    // exists it is 0. The cursor is closed even if reading fails.
    val cursor: Cursor = (this.secondary as q4.g_2).f().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", arrayOf(backend, t4.a_2.a(priority).toString()))
    var nextCallTime: Long
    try {
      nextCallTime = if (cursor.moveToNext()) cursor.getLong(0) else 0L
    } finally {
      cursor.close()
    }
    val builder = JobInfo.Builder(jobId, serviceComponent)
    // config.a turns the priority, the stored next call time and the attempt number into the
    // minimum delay in milliseconds.
    builder.setMinimumLatency(config.a(priority, nextCallTime, attemptNumber))
    val flags = (config.b[priority] as p4.b_2).c
    // The constant 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY, so any network
    // is required unless NETWORK_UNMETERED is among the flags.
    if (flags.contains(p4.c_2.NETWORK_UNMETERED)) {
      builder.setRequiredNetworkType(2)
    } else {
      builder.setRequiredNetworkType(1)
    }
    if (flags.contains(p4.c_2.DEVICE_CHARGING)) {
      builder.setRequiresCharging(true)
    }
    if (flags.contains(p4.c_2.DEVICE_IDLE)) {
      builder.setRequiresDeviceIdle(true)
    }
    // The attempt number, backend and priority value are stored in the extras that the pending-job
    // check above reads back.
    val bundle = PersistableBundle()
    (bundle as BaseBundle).putInt("attemptNumber", attemptNumber)
    (bundle as BaseBundle).putString("backendName", backend)
    (bundle as BaseBundle).putInt("priority", t4.a_2.a(priority))
    // PersistableBundle cannot hold byte arrays, so extras are stored as a Base64 string with flag
    // 0 (Base64.DEFAULT).
    if (extras != null) {
      (bundle as BaseBundle).putString("extras", Base64.encodeToString(extras, 0))
    }
    builder.setExtras(bundle)
    // config.a is called again with the same arguments to fill the log line.
    val os = arrayOf<Any?>(
        transportContext,
        jobId,
        config.a(priority, nextCallTime, attemptNumber),
        nextCallTime,
        attemptNumber
    )
    Log.d("TransportRuntime.".plus("JobInfoScheduler"), String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", *os))
    systemService.schedule(builder.build())
  }

  /**
   * Dispatches on the Java type's kind. Primitives map through wc.c_2, with void giving w(). Class
   * references go through convertType, and arrays go to convertArrayType. A wildcard becomes its
   * bound converted with the same attributes, or o() when it has none. Null also gives o(), and
   * any other kind throws.
   */
  fun convertJavaType(javaType: fc.d_2?, attributes: dc.a_2): fd.w {
    val components = (this.primary as v3.i_2).k_2 as bc.b_2
    if (javaType is vb.y_2) {
      val type = javaType.a
      val primitive: mb.k? = if (type != Void.TYPE) wc.c_2.b(type.name).d() else null
      return if (primitive != null) {
        components.o.e().s(primitive)
      } else components.o.e().w()
    }
    if (javaType is vb.p_2) {
      val nullable = !(attributes.e || attributes.b == u0_2.SUPERTYPE)
      val reflectType = javaType.a
      val raw = javaType.d()
      // Raw or nullable references are converted twice, as lower bound and then as upper bound
      // with the lower passed in. Raw pairs are joined with dc.h_2 and the others with fd.c_2.e.
      // If either side is null, an UNRESOLVED_JAVA_CLASS error type naming the reflected type is
      // returned.
      if (raw || nullable) {
        val lower = convertType(javaType, dc.a_2.a(attributes, dc.b_2.FLEXIBLE_LOWER_BOUND, false, null, null, 61), null)
                     ?: return hd.l_2.c(hd.k.UNRESOLVED_JAVA_CLASS, reflectType.toString())
        val upper = convertType(javaType, dc.a_2.a(attributes, dc.b_2.FLEXIBLE_UPPER_BOUND, false, null, null, 61), lower)
                       ?: return hd.l_2.c(hd.k.UNRESOLVED_JAVA_CLASS, reflectType.toString())
        return if (raw) dc.h_2(lower, upper) else fd.c_2.e(lower, upper)
      }
      // Non-raw references in annotation or supertype position convert once with the caller's
      // attributes.
      val simple = convertType(javaType, attributes, null)
                   ?: return hd.l_2.c(hd.k.UNRESOLVED_JAVA_CLASS, reflectType.toString())
      return simple
    }
    if (javaType is vb.h_2) {
      return convertArrayType(javaType, attributes, false)
    }
    if (javaType is vb.d0) {
      val bound = javaType.c()
      return if (bound != null) {
        convertJavaType(bound, attributes)
      } else components.o.e().o()
    }
    if (javaType != null) {
      throw UnsupportedOperationException("Unsupported type: $javaType")
    }
    return components.o.e().o()
  }

  /**
   * A void component leaves primitive null, so the element goes through convertJavaType, which
   * maps void to w(). Outside annotation positions both branches return an fd.c_2.e pair. Its
   * upper side is the A0_2(true) form: of the same primitive array, or of the out-projected object
   * array.
   */
  fun convertArrayType(arrayType: vb.h_2, attributes: dc.a_2, projectOut: Boolean): y0_2 {
    val context = this.primary as v3.i_2
    val components = context.k_2 as bc.b_2
    val forAnnotation = attributes.e
    val componentType = arrayType.b
    val primitiveType = componentType as? vb.y_2
    var primitive: mb.k? = null
    if (primitiveType != null) {
      val type = primitiveType.a
      if (type != Void.TYPE) {
        primitive = wc.c_2.b(type.name).d()
      }
    }
    val annotations = bc.e_2(context, arrayType, true)
    if (primitive != null) {
      val arrayKotlinType = components.o.e().q(primitive)
      val annotationGroups = arrayOf<qb.h_2>(arrayKotlinType.annotations, annotations)
      val simple = a.a_2.N(arrayKotlinType, qb.i_2(annotationGroups)) as fd.a0_2
      return if (forAnnotation) simple else fd.c_2.e(simple, simple.A0_2(true))
    }
    val elementType = convertJavaType(componentType, n3.s_2.f0(u0_2.COMMON, forAnnotation, null, 6))
    return if (forAnnotation) {
      // In annotation positions a single array type is built, out-projected only when projectOut
      // is true.
      val variance = if (projectOut) z0_2.OUT_VARIANCE else z0_2.INVARIANT
      components.o.e().i(variance, elementType, annotations)
    } else {
      fd.c_2.e(components.o.e().i(z0_2.INVARIANT, elementType, annotations), components.o.e().i(z0_2.OUT_VARIANCE, elementType, annotations).A0_2(true))
    }
  }

    /**
     * The first and third maps are keyed by key and the second by value. Reusing a key overwrites
     * its value and id but leaves the old value's entry in byValue. For example, calls (1, "a",
     * "x") then (2, "a", "y") leave both x and y mapped to "a".
     */
    fun putMapping(id: Int, key: String, value: String) {
        val byKey = this.primary as HashMap<String, String>
        val byValue = this.secondary as HashMap<String, String>
        val ids = this.tertiary as HashMap<String, Int>

        byKey[key] = value
        byValue[value] = key
        ids[key] = id
    }

    /**
     * The platform MediaMetadata is built once and cached in metadata.k. The compat object is
     * written to a Parcel and read back with MediaMetadata.CREATOR. The read position must be
     * reset to 0 first, or reading starts at the end of the written data.
     */
    fun setMetadata(metadata: MediaMetadataCompat) {
        val session = this.primary as m_2
        session.g = metadata
        val mediaSession = session.a
        var platformMetadata = metadata.k
        if (platformMetadata == null) {
            val parcel = Parcel.obtain()
            metadata.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            platformMetadata = MediaMetadata.CREATOR.createFromParcel(parcel)
            metadata.k = platformMetadata
            parcel.recycle()
        }
        mediaSession.setMetadata(platformMetadata)
    }

    /**
     * A null callback clears the session's callback along with its handler. A non-null callback
     * without a handler gets a new Handler on the calling thread's Looper, and Handler() throws if
     * that thread has none.
     */
    fun setCallback(callback: k?, handler: Handler?) {
        val session = this.primary as m_2
        if (callback == null) {
            session.e(null, null)
        }
        else {
            session.e(callback, handler ?: Handler())
        }
    }

    fun setActive(active: Boolean) {
        val session = this.primary as m_2
        // The flag is forwarded to the platform session in session.a.
        session.a.setActive(active)
        for (listener in this.tertiary as ArrayList<g2.a_2>) {
            listener.javaClass
        }
    }

    companion object {
    @JvmField
    var count: Int = 0

    /**
     * Ensures that the class loader is set on the given bundle.
     *
     * @param bundle The bundle that class loader to be set on.
     */
    @JvmStatic
    fun ensureClassLoader(bundle: Bundle?) {
        // A null bundle is left unchanged.
        bundle?.setClassLoader(TransportHelper::class.java.classLoader)
    }

    /**
     * Ensures the bundle data to be fully unparcelled to prevent from throwing exception when
     * accessing the unparcelled data later on.
     *
     * @param bundle The bundle to be unparcelled.
     */
    @JvmStatic
    fun unparcelBundle(bundle: Bundle?): Bundle? {
        // A null bundle returns null without touching the class loader.
        if (bundle == null) {
            return null
        }
        // The loader must be set before isEmpty, because that call builds the stored Parcelable
        // values with whatever loader the bundle holds.
        ensureClassLoader(bundle)
        try {
            // This will unparcel the bundle data in it.
            bundle.isEmpty()
            return bundle
        } catch (e: BadParcelableException) {
            // A bundle that cannot be unparcelled returns null, just like a missing bundle, so
            // callers cannot tell the two cases apart.
            Log.e("MediaSessionCompat", "Could not unparcel the data.")
            return null
        }

    }
}
}
