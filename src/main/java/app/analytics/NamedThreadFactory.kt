/*
 * Creates threads named prefix-1, prefix-2 and so on, each with the same daemon setting. The
 * atomic counter keeps names distinct when threads are created concurrently.
 */
package app.analytics

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(
	private val prefix: String,
	private val daemon: Boolean,
) :ThreadFactory {
	private val counter = AtomicInteger(0)
	override fun newThread(r: Runnable): Thread {
		val t = Thread(r,"$prefix-${counter.incrementAndGet()}")
		t.isDaemon = daemon
		return t
	}
}
