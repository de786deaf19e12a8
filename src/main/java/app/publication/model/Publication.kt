/*
 * The app's publication model under the name this package uses.
 */
package app.publication.model

typealias Publication = app.model.Publication
