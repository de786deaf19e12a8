/*
 * The publication repository under the name this package uses.
 */
package app.publication.repository

typealias PublicationRepository = app.publication.PublicationRepository
