package com.evderio.reader.readium.domain.errors

/**
 * Marks an error that opening the book again cannot get past, so the reader's error dialog closes
 * the reader instead of keeping it open.
 */
interface NonRetryableError
