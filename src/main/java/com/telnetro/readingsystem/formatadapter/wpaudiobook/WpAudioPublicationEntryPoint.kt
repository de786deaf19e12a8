package com.telnetro.readingsystem.formatadapter.wpaudiobook

/**
 * Specifies how and where to locate the publication.
 */
public sealed class WpAudioPublicationEntryPoint {
    /** Entry point for a publication packaged as LPF. */
    public object Lpf : WpAudioPublicationEntryPoint()

    /** Use a direct URL to the manifest resource. */
    public class PublicationManifest(public val url: String) : WpAudioPublicationEntryPoint()

    /** Use a URL to a primary entry page. */
    public class PrimaryEntryPage(public val url: String) : WpAudioPublicationEntryPoint()
}
