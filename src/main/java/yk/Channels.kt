package yk

typealias a_2 = kotlinx.coroutines.channels.BufferOverflow

typealias u_2 = kotlinx.coroutines.channels.ProducerScope<Any?>

typealias v_2 = kotlinx.coroutines.channels.SendChannel<Any?>
