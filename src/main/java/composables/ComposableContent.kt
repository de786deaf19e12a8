/*
 * Gives the app's composable content type a name within this package.
 */
package composables

typealias ComposableContent = app.compose.lambda.ComposableContent
