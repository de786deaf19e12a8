package useractions

/** The library book a user picks from a sheet, under the name the sheet's action lambda takes it by. */
typealias UserAction = books.LibraryBook
