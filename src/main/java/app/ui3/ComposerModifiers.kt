package app.ui3

// The modifier materializer (modifiers.ModifierMaterializer) under the name the compose lambdas import.

typealias ComposerModifiers = modifiers.ModifierMaterializer
