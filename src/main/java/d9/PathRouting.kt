package d9

/** The handler of the requests under one path prefix, under the name the resource responder gives it. */
typealias b_2 = webassets.PathHandler

/** The path rules of the reader's web view, under the name its web view client takes them by. */
typealias d_2 = webassets.PathRouter
