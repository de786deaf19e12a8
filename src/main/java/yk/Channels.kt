package yk

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow

typealias u_2 = kotlinx.coroutines.channels.ProducerScope<Any?>

typealias v_2 = kotlinx.coroutines.channels.SendChannel<Any?>

/** What a full buffer does with a new value, under the name the state sync task imports it by. */
typealias BufferOverflow = kotlinx.coroutines.channels.BufferOverflow

/** The bounded channel that Exceptions.createCollector makes, under the name the downloader keeps it by. */
typealias StatusCollector = kotlinx.coroutines.channels.Channel<Any?>
