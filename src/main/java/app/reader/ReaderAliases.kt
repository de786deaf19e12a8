package app.reader

typealias ReaderUiState = app.reader.state2.ReaderUiState
typealias ReaderScreenContent = app.account.ReaderScreenContent
