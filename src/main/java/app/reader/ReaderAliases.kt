package app.reader

typealias ReaderViewModel = app.flow2.ReaderViewModel
typealias ReaderUiState = app.reader.state2.ReaderUiState
typealias ReaderScreenContent = app.account.ReaderScreenContent
