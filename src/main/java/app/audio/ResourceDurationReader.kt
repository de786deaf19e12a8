package app.audio

import android.content.Context
import android.net.Uri
import android.util.Pair
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.exception.TelnetroException
import d6.a1_2
import d6.f1_2
import d6.y0_2
import java.util.Collections
import java.util.Random
import kotlinx.coroutines.suspendCancellableCoroutine
import m6.j0_2
import w5.k0_2
import w5.l0_2
import w5.s0_2
import kotlin.coroutines.resume

/**
 * A utility to read the duration of an audio item
 */
class ResourceDurationReader(resourceProvider: ResourceProvider, private val context: Context) {
    private val resourceProvider = resourceProvider
    /**
     * Created on the first loadDuration call and reused by every later call; all probes share one
     * player.
     */
    var player: d6.c0_2? = null
    private val mediaSourceFactory: a.d_2

    init {
        val dataSource = ResourceDataSource(resourceProvider)
        val dataSourceFactory = ResourceDataSourceFactory(dataSource)
        val extractorsFactory = t6.m_2()
        synchronized(extractorsFactory) { extractorsFactory.a = 1 }
        mediaSourceFactory = a.d_2(dataSourceFactory, extractorsFactory)
    }

    /**
     * @param url url of the audio item
     * @return the duration in milliseconds, or an error
     */
    suspend fun loadDuration(url: String): TelnetroResult<Int> =
        suspendCancellableCoroutine { continuation ->
            val player = this@ResourceDurationReader.player ?: run {
                // Create a player with the shared audio attributes and small buffers
                val builder = d6.n_2(context)
                val audioAttributes = AudioPlayerConfig.audioAttributes
                z5.a_2.i(!builder.s)
                builder.j = audioAttributes
                val allocator = p6.e_2()
                // These checks take literals, not the values given to d6.j_2 below, so changing
                // one place does not change the other.
                d6.j_2.a("bufferForPlaybackMs", 1000, "0", 0)
                d6.j_2.a("bufferForPlaybackAfterRebufferMs", 1000, "0", 0)
                d6.j_2.a("minBufferMs", 1000, "bufferForPlaybackMs", 1000)
                d6.j_2.a("minBufferMs", 1000, "bufferForPlaybackAfterRebufferMs", 1000)
                d6.j_2.a("maxBufferMs", 50000, "minBufferMs", 1000)
                val loadControl = d6.j_2(allocator, 1000, 1000)
                z5.a_2.i(!builder.s)
                builder.f = a8.f0_2(loadControl, 9)
                z5.a_2.i(!builder.s)
                builder.s = true
                val newPlayer = d6.c0_2(builder)
                newPlayer.N0()
                newPlayer.N0()
                newPlayer.K0(1, false)
                this@ResourceDurationReader.player = newPlayer
                newPlayer
            }

            // The stored player is never set back to null, so once i0 is true every later call on
            // this reader returns this error.
            player.N0()
            if (player.i0) {
                if (continuation.isActive) {
                    continuation.resume(
                        TelnetroResult.Error(
                            TelnetroException(
                                "Unable to get duration for resource at: " +
                                    "$url Player already released"
                            )
                        )
                    )
                }
            } else {
                // The resource url travels as the audioResUrl query parameter, and Uri.Builder
                // percent-encodes it, so "a/b.mp3" is sent as "a%2Fb.mp3".
                val mediaSourceFactory = this@ResourceDurationReader.mediaSourceFactory
                // The resource url is passed as a query parameter of the segment uri
                val data = Uri.Builder().scheme("app").authority("telnetro.com")
                    .appendPath("segment")
                    .appendQueryParameter("audioResUrl", url).build()
                val clippingBuilder = s0_2()
                val emptyList = ui.s0_2.e
                val requestMetadata = w5.s_2.a
                val liveBuilder = w5.p()
                liveBuilder.e = 5.0F
                liveBuilder.d = 0.25F
                val liveConfiguration = w5.q(liveBuilder)
                val liveCopy = w5.p(0)
                liveCopy.a = liveConfiguration.a
                liveCopy.b = liveConfiguration.b
                liveCopy.c = liveConfiguration.c
                liveCopy.d = liveConfiguration.d
                liveCopy.e = liveConfiguration.e
                // data comes from Uri.Builder.build() just above and is never null, so
                // localConfiguration is always set.
                val localConfiguration = if (data != null) {
                    w5.r_2(data, emptyList)
                } else {
                    null
                }
                val mediaItem = w5.u_2(
                    "", w5.o_2(clippingBuilder), localConfiguration, w5.q(liveCopy), w5.x_2.B, requestMetadata
                )
                // These casts throw ClassCastException if the factory built in init holds other
                // types in these fields.
                val dataSourceFactory = mediaSourceFactory.c as ResourceDataSourceFactory
                val extractorFactory = mediaSourceFactory.d as a8.f0_2
                val loadErrorHandlingPolicy = mediaSourceFactory.f as kp.h_2
                val checkIntervalBytes = mediaSourceFactory.b
                val mediaSource = m6.b0_2(
                    mediaItem, dataSourceFactory, extractorFactory, loadErrorHandlingPolicy, checkIntervalBytes
                )

                // The cancellation handler is registered before the listener is added to player.l
                // below. A cancel at any point afterwards still calls H0 with this listener.
                val listener = DurationProbeListener(player, continuation, this@ResourceDurationReader, url)
                continuation.invokeOnCancellation { player.H0(listener) }

                // Replace the player's playlist with the single media source
                player.N0()
                // The playlist becomes exactly one source, replacing whatever an earlier probe
                // left.
                val mediaSources = Collections.singletonList(mediaSource)
                player.N0()
                player.N0()
                player.C0(player.k0)
                player.N0()
                z5.z_2.M(player.A0(player.k0))
                player.Q++
                if (!player.D.isEmpty()) {
                    val size = player.D.size
                    for (index in size - 1 downTo 0) {
                        player.D.removeAt(index)
                    }
                    // Order values below size are dropped and the rest shift down by size. For
                    // example, size 2 with order [3,0,2,1] keeps only 3, stored as 1. When the
                    // order covers just the removed entries, as [2,0,1] with size 3 does, the new
                    // order is empty.
                    val shuffleOrder = player.V
                    val indices = shuffleOrder.b
                    val newIndices = IntArray(indices.size - size)
                    var removed = 0
                    for (position in indices.indices) {
                        var value = indices[position]
                        if (value >= 0 && value < size) {
                            removed++
                        } else {
                            val target = position - removed
                            if (value >= 0) {
                                value -= size
                            }
                            newIndices[target] = value
                        }
                    }
                    val seed = shuffleOrder.a.nextLong()
                    val random = Random(seed)
                    player.V = m6.h0_2(newIndices, random)
                }
                val holders = ArrayList<y0_2>()
                for (index in 0 until mediaSources.size) {
                    val source = mediaSources[index] as m6.a_2
                    val useLazyPreparation = player.E
                    val holder = y0_2(source, useLazyPreparation)
                    holders.add(holder)
                    val snapshots = player.D
                    val uid = holder.b
                    val mediaPeriodSource = holder.a
                    snapshots.add(index, d6.b0_2(uid, mediaPeriodSource))
                }
                player.V = player.V.a(holders.size)
                val timeline = f1_2(player.D, player.V)
                if (!timeline.p() && -1 >= timeline.d) {
                    throw ab.a0_2()
                }
                val startWindowIndex = timeline.a(false)
                val oldPlaybackInfo: a1_2 = player.k0
                val pair: Pair<*, *>?
                if (timeline.p()) {
                    player.l0 = startWindowIndex
                    player.m0 = 0L
                    pair = null
                } else {
                    val windowIndex: Int
                    val positionMs: Long
                    if (startWindowIndex != -1 && startWindowIndex < timeline.d) {
                        windowIndex = startWindowIndex
                        positionMs = -9223372036854775807L
                    } else {
                        windowIndex = timeline.a(false)
                        val window = player.a as k0_2
                        timeline.m(windowIndex, window, 0L)
                        positionMs = z5.z_2.M(window.k)
                    }
                    pair = timeline.i(player.a as k0_2, player.C, windowIndex, z5.z_2.E(positionMs))
                }
                // A non-empty timeline must have produced a pair, and the pair!! below relies on
                // this.
                z5.a_2.c(timeline.p() || pair != null)
                val oldTimeline: l0_2 = oldPlaybackInfo.a
                val oldContentPositionUs = player.w0(oldPlaybackInfo)
                var playbackInfo: a1_2 = oldPlaybackInfo.i(timeline)
                // The labelled block lets the unchanged-loading-window case leave playbackInfo
                // exactly as it was.
                run update@{
                    if (timeline.p()) {
                        val placeholderId = a1_2.u
                        val positionUs = z5.z_2.E(player.m0)
                        playbackInfo = playbackInfo.d(
                            placeholderId, positionUs, positionUs, positionUs, 0L, j0_2.d, player.b, ui.s0_2.e
                        ).c(placeholderId)
                        playbackInfo.q = playbackInfo.s
                    } else {
                        val oldPeriodUid = playbackInfo.b.a
                        val samePeriod = oldPeriodUid.equals(pair!!.first)
                        val periodId: m6.o_2 = if (!samePeriod) {
                            m6.o_2(pair.first)
                        } else {
                            playbackInfo.b
                        }
                        val newContentPositionUs = pair.second as Long
                        var oldContentPosition = z5.z_2.E(oldContentPositionUs)
                        if (!oldTimeline.p()) {
                            oldContentPosition -= oldTimeline.g(oldPeriodUid, player.C).e
                        }
                        // There are three cases: same period at the same position, same period
                        // moved forward, or a different period or backward move, which resets the
                        // buffered data.
                        if (samePeriod && newContentPositionUs >= oldContentPosition) {
                            if (newContentPositionUs == oldContentPosition) {
                                val loadingPeriodIndex = timeline.b(playbackInfo.k.a)
                                if (loadingPeriodIndex != -1) {
                                    val period = player.C
                                    timeline.f(loadingPeriodIndex, period, false)
                                    val loadingWindowIndex = period.c
                                    val periodUid = periodId.a
                                    val newPeriod = player.C
                                    timeline.g(periodUid, newPeriod)
                                    if (loadingWindowIndex == newPeriod.c) {
                                        return@update
                                    }
                                }
                                timeline.g(periodId.a, player.C)
                                val maxPositionUs = if (periodId.b()) {
                                    player.C.a(periodId.b, periodId.c)
                                } else {
                                    player.C.d
                                }
                                playbackInfo = playbackInfo.d(
                                    periodId, playbackInfo.s, playbackInfo.s, playbackInfo.d,
                                    maxPositionUs - playbackInfo.s, playbackInfo.h, playbackInfo.i, playbackInfo.j
                                ).c(periodId)
                                playbackInfo.q = maxPositionUs
                            } else {
                                z5.a_2.i(!periodId.b())
                                // The advance is subtracted from what was buffered, with zero as
                                // the floor. For example, r = 5,000,000 and an advance of
                                // 2,000,000 give 3,000,000, while an advance of 6,000,000 gives 0.
                                val bufferedDurationUs =
                                    Math.max(0L, playbackInfo.r - (newContentPositionUs - oldContentPosition))
                                val previousBufferedPositionUs = playbackInfo.q
                                // The buffered position is recomputed only when k equals b;
                                // otherwise the previous value is kept.
                                val bufferedPositionUs = if (playbackInfo.k.equals(playbackInfo.b)) {
                                    newContentPositionUs + bufferedDurationUs
                                } else {
                                    previousBufferedPositionUs
                                }
                                playbackInfo = playbackInfo.d(
                                    periodId, newContentPositionUs, newContentPositionUs, newContentPositionUs,
                                    bufferedDurationUs, playbackInfo.h, playbackInfo.i, playbackInfo.j
                                )
                                playbackInfo.q = bufferedPositionUs
                            }
                        } else {
                            z5.a_2.i(!periodId.b())
                            // A different period starts with empty track data; the same period
                            // keeps its existing values.
                            val trackGroups = if (!samePeriod) j0_2.d else playbackInfo.h
                            val trackSelectorResult = if (!samePeriod) player.b else playbackInfo.i
                            val staticMetadata: List<*> = if (!samePeriod) {
                                ui.s0_2.e
                            } else {
                                playbackInfo.j
                            }
                            playbackInfo = playbackInfo.d(
                                periodId, newContentPositionUs, newContentPositionUs, newContentPositionUs,
                                0L, trackGroups, trackSelectorResult, staticMetadata
                            ).c(periodId)
                            playbackInfo.q = newContentPositionUs
                        }
                    }
                }
                var playbackState = playbackInfo.e
                // State 1 is kept. Otherwise a start index inside a non-empty timeline gives 2,
                // and anything else gives 4.
                if (startWindowIndex != -1 && playbackState != 1) {
                    if (!timeline.p() && startWindowIndex < timeline.d) {
                        playbackState = 2
                    } else {
                        playbackState = 4
                    }
                }
                val newPlaybackInfo = d6.c0_2.F0(playbackInfo, playbackState)
                val internalPlayer = player.k
                val startPositionUs = z5.z_2.E(-9223372036854775807L)
                val shuffleOrder = player.V
                internalPlayer.h.a(17, d6.g0_2(holders, shuffleOrder, startWindowIndex, startPositionUs)).b()
                // The third argument is true only when the period uid changed and the old timeline
                // was not empty.
                player.L0(
                    newPlaybackInfo,
                    0,
                    !player.k0.b.a.equals(newPlaybackInfo.b.a) && !player.k0.a.p(),
                    4,
                    player.A0(newPlaybackInfo)
                )
                // The listener is added after the new playlist is in place and before the prepare
                // step below.
                player.l.a(listener)

                // Prepare the player if it is idle
                player.N0()
                val currentPlaybackInfo = player.k0
                // The prepare step runs only when e is 1. A player left in another state by an
                // earlier probe is not prepared again here.
                if (currentPlaybackInfo.e == 1) {
                    val clearedInfo = currentPlaybackInfo.f(null)
                    // e goes to 2 for a non-empty timeline and to 4 for an empty one.
                    val preparingInfo = d6.c0_2.F0(clearedInfo, if (!clearedInfo.a.p()) 2 else 4)
                    player.Q++
                    val handler = player.k.h
                    val message = z5.v_2.b()
                    message.a = handler.a.obtainMessage(29)
                    message.b()
                    player.L0(preparingInfo, 1, false, 5, -9223372036854775807L)
                }
            }
        }
}
