package useractions

/** The library book a user picks from a sheet (a BookModel: it holds the publication), under the name the sheet's action lambda takes it by. */
typealias UserAction = app.model.BookModel
