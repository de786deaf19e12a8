package data.types

/**
 * Marks a property that is part of the reading system's public data.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class ApiAnnotation
