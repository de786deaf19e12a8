package com.telnetro.readingsystem.renderer

/*
 * The renderer options under the names the public renderer classes use; they are the options the
 * renderer configurations carry.
 */
typealias ContinuousScrollRendererOptions = app.renderer.ContinuousScrollOptions
typealias FlipBookRendererOptions = app.renderer.FlipBookOptions
typealias SingleDocumentScrollRendererOptions = app.renderer.SingleDocumentScrollOptions
typealias SinglePageSwipeRendererOptions = app.renderer.SinglePageSwipeOptions
typealias SpreadSwipeRendererOptions = app.renderer.SpreadSwipeOptions
