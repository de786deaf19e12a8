package app.session

/** The account id provider (DI provider 98), under the name the reader view model takes it by. */
typealias ReadingSessionTokenProvider = app.reader4.AccountIdProvider
