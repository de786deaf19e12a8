// Replacement for Couchbase Lite written for this project: the replicator's activity level is the tree's ReplicatorState.
package com.couchbase.lite

typealias ReplicatorActivityLevel = app.dispatch2.ReplicatorState
