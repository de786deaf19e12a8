package app.reader8
