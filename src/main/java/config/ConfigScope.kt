package config

/** The receiver of a configuration block that the first commit passes with an empty body; it sets nothing. */
interface ConfigScope
