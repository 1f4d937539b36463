/*
 * Base for flow operators that wrap an upstream flow and either collect it inline or run it
 * through a channel. collect checks for OPTIONAL_CHANNEL first. If the merged context is
 * unchanged, it collects the source directly. If only the dispatcher is the same, it switches
 * context without dispatching. Every other case goes to ChannelFlow's channel path, which calls
 * collectTo, which feeds collectSource through a SendingCollector. Subclasses supply only
 * collectSource.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField public val upstream: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * On the channel path, each value that collectSource emits is sent into the producer scope's
     * channel.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) = collectSource(SendingCollector(scope))

    // Collects the source in the new context without dispatching, emitting back in the collector's context
    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) {
        // The caller's context is captured here, before the switch, so that emissions are resumed
        // back in it.
        val originalContextCollector = collector.withUndispatchedContextCollector(coroutineContext)
        return withContextUndispatched(newContext, originalContextCollector, block = {
            collectSource(it)
        })
    }

    public override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val previousContext = coroutineContext
            // Merges the operator's context onto the caller's; an equal result means the operator
            // adds nothing to it.
            val newContext = previousContext.newCoroutineContext(context)
            if (newContext == previousContext) {
                // Same context: collect the source directly
                return collectSource(collector)
            }
            // Only the context changes but not the dispatcher: undispatched execution is enough
            val dispatcherQuickCheck = newContext[ContinuationInterceptor] == previousContext[ContinuationInterceptor]
            if (dispatcherQuickCheck) {
                return collectWithContextUndispatched(collector, newContext)
            }
            // fallthrough
        }
        // Reached when there is a real buffer capacity or a different dispatcher; the source then
        // runs in a separate producer coroutine.
        super.collect(collector)
    }

    abstract suspend fun collectSource(collector: FlowCollector<T>): Unit

    /**
     * Prints the upstream followed by ChannelFlow's own description.
     */
    override fun toString(): String = "$upstream -> ${super.toString()}"
}
