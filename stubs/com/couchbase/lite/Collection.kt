// Replacement for Couchbase Lite written for this project: a collection is the tree's CollectionRef.
package com.couchbase.lite

typealias Collection = app.dispatch2.CollectionRef
