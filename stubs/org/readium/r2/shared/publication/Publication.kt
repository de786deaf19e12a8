// Replacement for Readium written for this project: an opened publication and its services.
package org.readium.r2.shared.publication

import kotlin.reflect.KClass
import org.readium.r2.shared.util.data.Container

/**
 * A publication: its manifest (a) and the container of its resources (b). The services are made
 * once, from the builder's factories, when one is first looked up.
 */
public open class Publication(
    @JvmField public val a: Manifest,
    @JvmField public val b: Container<*>,
    servicesBuilder: ServicesBuilder = ServicesBuilder()
) {

    private val services: List<Any> by lazy { servicesBuilder.build(u0_2(a, b, this)) }

    /** The first service that is a [serviceType], or null. */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> findService(serviceType: KClass<T>): T? =
        services.firstOrNull { serviceType.isInstance(it) } as T?

    /** Same as [findService]. */
    public fun <T : Any> a(serviceType: KClass<T>): T? = findService(serviceType)

    /**
     * The factories of a publication's services, by service type. Each factory gets the
     * [u0_2] context and returns the service, or null for none.
     */
    public class ServicesBuilder {

        private val factories = LinkedHashMap<KClass<*>, Function1<*, *>>()

        /** Sets the factory of [serviceType]; null removes it. */
        public fun x(serviceType: KClass<*>, factory: Function1<*, *>?) {
            if (factory == null) factories.remove(serviceType) else factories[serviceType] = factory
        }

        internal fun build(context: u0_2): List<Any> =
            factories.values.mapNotNull {
                @Suppress("UNCHECKED_CAST")
                (it as (u0_2) -> Any?).invoke(context)
            }
    }
}

/**
 * The publication as the publication opener creates it from a [r0_2] builder.
 */
public class x0_2(
    manifest: Manifest,
    container: Container<*>,
    servicesBuilder: Publication.ServicesBuilder = Publication.ServicesBuilder()
) : Publication(manifest, container, servicesBuilder)

/**
 * What a publication is built from, as parsers return it: manifest (a), container (b) and
 * services (c), to which protections and the app still add factories before the publication is made.
 */
public class r0_2(
    @JvmField public val a: Manifest,
    @JvmField public val b: Container<*>,
    @JvmField public val c: Publication.ServicesBuilder = Publication.ServicesBuilder()
)

/**
 * What a service factory gets: the manifest (a), the container (b) and the publication whose
 * other services it may look up (c).
 */
public class u0_2(
    @JvmField public val a: Manifest,
    @JvmField public val b: Container<*>,
    @JvmField public val c: Publication
)
