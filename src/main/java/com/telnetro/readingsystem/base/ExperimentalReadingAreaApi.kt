package com.telnetro.readingsystem.base

/**
 * Marks experimental reading area API.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalReadingAreaApi
